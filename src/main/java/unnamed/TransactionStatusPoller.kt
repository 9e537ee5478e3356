/*
 * Checks a transaction's status once per poll call. A null repository, response or body emits
 * closeLiveData. Status IN_PROCESS emits resultLiveData, and any other status emits closeLiveData.
 */
package unnamed

import com.jaldezo.qrissdk.helper.data.EventData

class TransactionStatusPoller(
    val viewModel: PaylaterWebviewViewModel, val transactionId: Int, val reference: String,

    ) {

    suspend fun poll() {

        val resp  = viewModel.repository?.let { paymentStatusCoroutine(transactionId,reference) }
        val paymentStatusResponse=resp?.body()

        if (paymentStatusResponse == null) {
            viewModel.closeLiveData.value= EventData(null, Unit)
            return
        }


        // This is an exact, case-sensitive comparison.
        if (paymentStatusResponse.status == "IN_PROCESS") {
            viewModel.resultLiveData.value=  EventData(null, Unit);
        }else{
            viewModel.closeLiveData.value=  EventData(null, Unit);
        }
    }

}
