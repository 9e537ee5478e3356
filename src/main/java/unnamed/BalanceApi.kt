/*
 * Retrofit endpoint that fetches the balance for the current account as the raw HTTP response.
 */
package unnamed

import com.jaldezo.qrissdk.client.dto.newbalance.NewBalanceResponse
import retrofit2.Response
import retrofit2.http.GET

interface BalanceApi {
    @GET("/payment-service/me/balance")
    suspend fun getBalance(): Response<NewBalanceResponse>
}
