/*
 * Calls the repository's qrClient for one inquiry's OTPs and returns the Retrofit response
 * unchanged.
 */
package unnamed

import retrofit2.Response

class RetryOtpCoroutine(
    private val repository: QrisRepository,
    private val inquiryId: Int
) {
    suspend fun fetch(): Response<RetryOtpResponse> {
        return repository.qrClient.getInquiryOtps(
            inquiryId = inquiryId
        )
    }
}
