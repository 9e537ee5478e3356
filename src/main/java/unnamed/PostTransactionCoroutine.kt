/*
 * Holds one transaction request; post sends it through the repository's qrClient and returns the
 * raw Retrofit Response for the caller to check.
 */
package unnamed

import com.jaldezo.qrissdk.client.dto.transaction.QrTransactionRequest
import com.jaldezo.qrissdk.client.dto.transaction.QrTransactionResponse
import retrofit2.Response

class PostTransactionCoroutine(
    private val repository: QrisRepository,
    private val request: QrTransactionRequest
) {
    suspend fun post(): Response<QrTransactionResponse> {
        return repository.qrClient.createTransaction(
            data = request
        )
    }
}
