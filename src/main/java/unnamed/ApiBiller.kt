/*
 * Declares Retrofit suspend calls for a paylater inquiry, a paylater status update and payment
 * creation; each returns Response, so HTTP error statuses come back as unsuccessful responses
 * rather than exceptions.
 */
package unnamed

import com.jaldezo.paylatersdk.paymentmethod.client.dto.BillerPaymentItemDto
import com.jaldezo.paylatersdk.paymentmethod.client.dto.CreatePaymentRequestDto
import com.jaldezo.paylatersdk.paymentmethod.client.dto.CreatePaymentResponseDto
import com.jaldezo.paylatersdk.paymentmethod.client.dto.PaylaterInquiryNewResponse

import okhttp3.RequestBody

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path

interface ApiBiller : BaseApi {
    /**
     * The leading slash makes Retrofit resolve this path from the host root and drop any path in
     * the base URL, unlike the two relative paths below.
     */
    @GET("/biller-service/newinquiries/{inquiryId}/payment-methods/paylater")
    suspend fun getPaylaterInquiry(@Path("inquiryId") id: Int): Response<PaylaterInquiryNewResponse>

    @PATCH("biller-service/transactions/{id}/paylater")
    suspend fun updatePaylaterPayment(
        @Path("id") id: Int,
        @Body status: RequestBody
    ): Response<BillerPaymentItemDto>

    @POST("biller-service/transactions")
    suspend fun createPayment(@Body data: CreatePaymentRequestDto): Response<CreatePaymentResponseDto>
}
