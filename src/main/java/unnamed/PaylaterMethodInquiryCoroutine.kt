/*
 * Captures a transaction token and an amount at construction. When invoked, it asks the QR client
 * for the paylater methods of that inquiry and returns the raw response.
 */
package unnamed

import com.jaldezo.qrissdk.client.dto.paylaterlimit.QrPaylaterMethodInquiryResponse
import retrofit2.Response

class PaylaterMethodInquiryCoroutine(
    private val repository: QrisRepository,
    private val transactionToken: String,
    private val amount: Double,
) {
    suspend operator fun invoke(): Response<QrPaylaterMethodInquiryResponse> =
        repository.qrClient.getPaylaterMethodInquiry(transactionToken, amount)
}
