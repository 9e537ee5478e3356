/*
 * A Retrofit interface for the paylater tenor lookup; every argument, amount included, is sent as
 * a string query parameter.
 */
package unnamed

import com.jaldezo.qrissdk.client.dto.tenor.PaylaterTenorResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

interface PaylaterTenorApi {
    /**
     * The path starts with a slash, so Retrofit resolves it against the host of the base URL and
     * drops any path that the base URL has.
     */
    @GET("/paylater-service/partners/maucash/tenor")
    suspend fun getPaylaterTenor(
        @Query("merchantCode") merchantCode: String,
        @Query("goodsCode") goodsCode: String,
        @Query("mobile") mobile: String,
        @Query("amount") amount: String,
        @Query("transType") transType: String,
    ): Response<PaylaterTenorResponse>
}
