package unnamed

import retrofit2.Response

class FetchStatusCoroutine(
    private val repository: QrisRepository,
    private val page: Int
) {
    suspend fun fetch(): Response<RetryOtpResponse> {
        return repository.qrClient.getInquiryOtps(
            inquiryId = page
        )
    }
}
