/*
 * Holds the five tenor query values from construction. When invoked, it forwards them in the same
 * order to the repository's paylater client, unlike the other use cases here, which use its QR
 * client.
 */
package unnamed

import com.jaldezo.qrissdk.client.dto.tenor.PaylaterTenorResponse
import retrofit2.Response

class PaylaterTenorCoroutine(
    private val repository: QrisRepository,
    private val merchantCode: String,
    private val goodsCode: String,
    private val mobile: String,
    private val amount: String,
    private val transType: String,
) {
    suspend operator fun invoke(): Response<PaylaterTenorResponse> {
        return repository.plClient.getPaylaterTenor(merchantCode, goodsCode, mobile, amount, transType)
    }
}
