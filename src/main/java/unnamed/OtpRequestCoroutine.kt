/*
 * Submits an OTP for one transaction through the repository's qrClient and returns the raw
 * Retrofit Response, so callers check its status and body themselves.
 */
package unnamed

import com.jaldezo.qrissdk.client.dto.transactionpayment.QrTransactionOtpRequest
import com.jaldezo.qrissdk.client.dto.transactionpayment.QrTransactionOtpResponse
import retrofit2.Response

class OtpRequestCoroutine(
    private val repository: QrisRepository,
    private val transactionId: Int,
    private val otpRequest: QrTransactionOtpRequest
) {
    suspend operator fun invoke(): Response<QrTransactionOtpResponse> {
        return repository.qrClient.submitTransactionOtp(transactionId, otpRequest)
    }
}
