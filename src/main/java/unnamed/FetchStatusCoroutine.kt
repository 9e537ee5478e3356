package unnamed

import retrofit2.Response

class FetchStatusCoroutine(
    private val repository: QrisRepository,
    private val page: Int
) {
    suspend fun fetch(): Response<QrInquiryOtpResponse> {
        return repository.qrClient.getInquiryOtps(
            pageIndex = page
        )
    }
}
