/*
 * Calls the repository's payWithPaylater for one transaction id and returns the raw Retrofit
 * Response.
 */
package unnamed

import com.jaldezo.qrissdk.client.dto.transaction.QrTransactionResponse
import retrofit2.Response

class QrTransactionStatusCoroutine(
    private val repository: QrisRepository,
    private val transactionId: Int
) {
    suspend operator fun invoke(): Response<QrTransactionResponse> =
        repository.qrClient.payWithPaylater(transactionId)
}
