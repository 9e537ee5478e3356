/*
 * Sends a raw QR payload string to the inquiry endpoint and returns the Retrofit response
 * unchanged.
 */
package unnamed

import com.jaldezo.qrissdk.client.dto.inquiry.QrInquiryResponse
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import retrofit2.Response

class PostInquiryCoroutine(
    private val payload: String,
    private val repository: QrisRepository,
) {
    /**
     * The payload is wrapped as the body unchanged, typed application/qris; that media type
     * parses, so it is not null.
     */
    suspend operator fun invoke(): Response<QrInquiryResponse> =
        payload
            .toRequestBody(
                "application/qris".toMediaTypeOrNull(),
            )
            .let { request -> repository.qrClient.postInquiry(request) }
}
