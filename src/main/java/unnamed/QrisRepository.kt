/*
 * Holds the QR and paylater API clients, built from their providers by default, and runs the
 * transaction-detail call on a chosen dispatcher.
 */
package unnamed

import com.jaldezo.qrissdk.client.dto.transactiondetail.QrTransactionDetailNewResponse
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Response

class QrisRepository(
    val qrClient: QrisApi = QrClientProvider.createQrClient(),
    val plClient: PaylaterTenorApi = PaylaterClientHolder.getClient(),
    val dispatcher: CoroutineDispatcher? = null
) {
    /**
     * A supplied dispatcher replaces IO; only fetchTransactionDetail uses it here.
     */
    fun resolveDispatcher() =
        dispatcher ?: Dispatchers.IO

    suspend fun fetchTransactionDetail(transactionId: String): Response<QrTransactionDetailNewResponse> =
        withContext(resolveDispatcher()) {
            qrClient.getTransactionDetail(transactionId)
        }

}
