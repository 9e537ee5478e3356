/*
 * Abstract data source for paylater inquiry, payment creation and transaction status updates, with
 * a dispatcher that implementations can run their calls on.
 */
package unnamed

import com.jaldezo.paylatersdk.paymentmethod.client.dto.CreatePaymentResponseDto
import com.jaldezo.paylatersdk.paymentmethod.client.dto.PaylaterInquiryNewResponse
import com.jaldezo.paylatersdk.paymentmethod.service.dto.PatchTransactionDto
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import retrofit2.Response

abstract class PaylaterRepository(dispatcher: CoroutineDispatcher? = null) {
    /**
     * Falls back to Dispatchers.IO when no dispatcher is passed; it is open, so a subclass can
     * replace it.
     */
    open val dispatcher = dispatcher ?: Dispatchers.IO
    /**
     * Returns the Retrofit Response rather than its body, so callers read the status and body
     * themselves, unlike createPayment, which returns a nullable DTO.
     */
    abstract suspend fun fetchPaylaterInquiry(inquiryId: String, amount: Double): Response<PaylaterInquiryNewResponse>
    /**
     * totalAmount is a String here but amount is a Double in fetchPaylaterInquiry;
     * discountPaymentCode is an optional amount paired with a string.
     */
    abstract suspend fun createPayment(
        pin: String,
        inquiryId: String,
        totalAmount: String,
        discountPaymentCode: Pair<Double, String>?,
        farePrice: String,
        tipAmount: String,
        tenor: String,
        couponCode: String?
    ):  CreatePaymentResponseDto?
    abstract suspend fun patchTransaction(id: Int, status: String): Response<PatchTransactionDto>

}
