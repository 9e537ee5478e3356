/*
 * Sends a voucher inquiry through the repository's promotion client, passing the request fields by
 * position. totalPrice and couponInquiryType are converted to strings first.
 */
package unnamed

import com.jaldezo.loprosdk.client.dto.VoucherInquiryRequest
import com.jaldezo.loprosdk.client.dto.VoucherInquiryResponse
import retrofit2.Response

class VoucherInquiryCall(private val repository: PromotionRepository,
                         private val request: VoucherInquiryRequest) {

    suspend operator fun invoke(): Response<VoucherInquiryResponse> {
        // The argument order must match the parameter order of inquireVouchers, since a swap
        // between the String arguments would still compile.
        return repository.promotionClient.inquireVouchers(
                request.page,
                request.size,
                request.merchantId,
                request.nns,
                request.totalPrice.toString(),
                request.couponInquiryType.toString(),
                request.paymentMethod
        )
    }
}
