/*
 * Retrofit interface for a paged coupon inquiry, in which each parameter becomes a query-string
 * value on the GET request.
 */
package unnamed

import com.jaldezo.loprosdk.client.dto.VoucherInquiryResponse
import com.jaldezo.qrissdk.enums.PaymentMethod
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

interface VoucherApi {

    /**
     * Because the path starts with a slash, it resolves against the host root and drops any path
     * the base URL carries.
     */
    @GET("/promotion-service/me/coupons/inquiry")
    suspend fun inquireVouchers(
        @Query("page") page: Int,
        @Query("size") size: Int,
        @Query("merchantId") merchantId: String,
        @Query("nns") nns: String,
        @Query("totalPrice") totalPrice: String,
        @Query("couponInquiryType") couponInquiryType: String,
        @Query("paymentMethod") paymentMethod: PaymentMethod,
    ): Response<VoucherInquiryResponse>
}
