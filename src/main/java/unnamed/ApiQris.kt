/*
 * Retrofit endpoints for QRIS paylater inquiry, transaction creation and paylater update. Because
 * the interface extends ApiPayment, one created instance also offers the balance, tenor and status
 * calls. Every path starts with "/", so it resolves from the host root.
 */
package unnamed

import com.jaldezo.paylatersdk.paymentmethod.client.dto.PaylaterInquiryNewResponse
import com.jaldezo.qrissdk.client.dto.transaction.QrTransactionRequest
import com.jaldezo.qrissdk.client.dto.transaction.QrTransactionResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

internal interface ApiQris: ApiPayment {
    @GET("/qris-service/v2/inquiries/{token}/paymentMethods/payLater")
    suspend fun getPaylaterInquiry(
        @Path(value = "token") transactionToken: String,
        @Query(value = "amount") amount: Double
    ): Response<PaylaterInquiryNewResponse>

    /**
     * The declared body type is nullable, so callers must handle a null body.
     */
    @POST("/qris-service/transactions")
    suspend fun createTransaction(
        @Body data: QrTransactionRequest
    ): Response<QrTransactionResponse?>

    /**
     * This PATCH sends no request body, only the id in the path.
     */
    @PATCH("/qris-service/paylater-service/transactions/{id}/paylater")
    suspend fun updatePaylater(
        @Path(value = "id") id: Int
    ): Response<QrTransactionResponse>
}
