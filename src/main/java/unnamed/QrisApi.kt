/*
 * Declares the Retrofit endpoints of the QR payment service; each is a suspend call that returns
 * the raw Response, so callers read status and body themselves. Use cases here reach postInquiry,
 * getPaylaterMethodInquiry and getCobrandFeatures through the repository's QR client. Every path
 * starts with a slash, so it resolves against the host of the base URL.
 */
package unnamed

import com.jaldezo.qrissdk.client.dto.cobrand.CobrandFeaturesResponse
import com.jaldezo.qrissdk.client.dto.cpm.QrisCpmDto
import com.jaldezo.qrissdk.client.dto.cpm.QrisCpmRequestDto
import com.jaldezo.qrissdk.client.dto.inquiry.QrInquiryResponse
import com.jaldezo.qrissdk.client.dto.paylaterlimit.QrPaylaterMethodInquiryResponse
import com.jaldezo.qrissdk.client.dto.transaction.QrTransactionRequest
import com.jaldezo.qrissdk.client.dto.transaction.QrTransactionResponse
import com.jaldezo.qrissdk.client.dto.transactiondetail.QrTransactionDetailNewResponse
import com.jaldezo.qrissdk.client.dto.transactionpayment.QrTransactionOtpRequest
import com.jaldezo.qrissdk.client.dto.transactionpayment.QrTransactionOtpResponse
import okhttp3.RequestBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface QrisApi {

    /**
     * Only this call adds the isJsonType header; its body is an already built RequestBody, so no
     * converter touches it.
     */
    @POST("/qris-service/inquiries")
    @Headers("isJsonType: false")
    suspend fun postInquiry(@Body data: RequestBody): Response<QrInquiryResponse>

    @POST("/qris-service/transactions")
    suspend fun createTransaction(@Body data: QrTransactionRequest): Response<QrTransactionResponse>

    /**
     * otpId fills the path, and the configured converter serializes the OTP request as the body.
     */
    @POST("/qris-service/transactions/otps/{otpId}")
    suspend fun submitTransactionOtp(
        @Path("otpId") otpId: Int,
        @Body data: QrTransactionOtpRequest,
    ): Response<QrTransactionOtpResponse>

    /**
     * Here the token travels as a query parameter, while getPaylaterMethodInquiry puts it in the
     * path.
     */
    @GET("/qris-service/me/transactions")
    suspend fun getTransactionDetail(
        @Query("token") transactionToken: String,
    ): Response<QrTransactionDetailNewResponse>

    /**
     * The amount is converted with toString, so 10000.0 is sent as amount=10000.0.
     */
    @GET("/qris-service/inquiries/{token}/paymentMethods/payLater")
    suspend fun getPaylaterMethodInquiry(
        @Path("token") transactionToken: String,
        @Query("amount") amount: Double,
    ): Response<QrPaylaterMethodInquiryResponse>

    @GET("/qris-service/inquiries/{id}/otps")
    suspend fun getInquiryOtps(@Path("id") inquiryId: Int): Response<RetryOtpResponse>

    /**
     * Sends no body; the id in the path alone selects the transaction.
     */
    @PATCH("/qris-service/paylater-service/transactions/{id}/paylater")
    suspend fun payWithPaylater(
        @Path("id") id: Int,
    ): Response<QrTransactionResponse>

    @GET("/qris-service/me/features")
    suspend fun getCobrandFeatures(): Response<CobrandFeaturesResponse>

    /**
     * The customer-presented QR, after a PIN check.
     */
    @POST("/qris-service/cpm")
    suspend fun generateQrCpm(@Body data: QrisCpmRequestDto): Response<QrisCpmDto>
}
