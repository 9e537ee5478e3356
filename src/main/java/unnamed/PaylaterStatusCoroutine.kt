/*
 * Fetches a transaction's status on the repository's dispatcher, patches the paylater record when
 * the status is IN_PROCESS, then posts a Unit event to the view model.
 */
package unnamed

import com.jaldezo.paylatersdk.paymentmethod.client.dto.PaylaterTransactionStatusResponse
import com.jaldezo.qrissdk.helper.data.EventData
import kotlinx.coroutines.withContext
import retrofit2.Response

suspend fun paylaterStatusCoroutine(
    viewModel: PaylaterWebviewViewModel,
    qrTransactionId: Int,
    transactionToken: String,
    paylaterId: Int
) {
    val repo = viewModel.getRepository()
    var res: Response<PaylaterTransactionStatusResponse>? = null
    repo?.apply {
        withContext(getDispatcher()) {
            res = paymentStatusCoroutine(qrTransactionId, transactionToken)
        }
    }

    val body: PaylaterTransactionStatusResponse? = res?.body()
    body?.apply {
        // A transaction still in process is marked as successful
        if (body.status == "IN_PROCESS") {
            repo?.patchTransaction(paylaterId, "SUCCESS")
        }
    }

    // Also runs when the repository or response body is null, so observers are notified in those
    // cases too.
    viewModel.dataLiveData.postValue(EventData(data = Unit))
}
