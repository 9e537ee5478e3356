/*
 * Declares a Retrofit service whose suspend calls fetch the user's balance, a tenor list filtered
 * by any query pairs in params, and one transaction's status. Each call returns the raw Response,
 * so callers check success and body themselves.
 */
package unnamed

import com.jaldezo.paylatersdk.paymentmethod.client.dto.PaylaterTransactionStatusResponse
import com.jaldezo.paylatersdk.paymentmethod.client.dto.TenorListResponse
import com.jaldezo.paylatersdk.paymentmethod.client.dto.UserBalanceResponseDto
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap

interface ApiPayment {

    @GET("/payment-service/me/balance")
    suspend fun getUserBalance(): Response<UserBalanceResponseDto>

    @GET("/paylater-service/partners/maucash/tenor")
    suspend fun getTenorList(@QueryMap params: Map<String, String>): Response<TenorListResponse>

    /**
     * partnerId fills the path segment, and referenceNumber is sent as a query parameter.
     */
    @GET("/paylater-service/v1/me/partners/{partnerId}/transactions")
    suspend fun getTransactionStatus(
        @Path("partnerId") partnerId: Int,
        @Query("referenceNumber") referenceNumber: String,
    ): Response<PaylaterTransactionStatusResponse>
}
