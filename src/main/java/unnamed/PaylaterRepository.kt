package unnamed

import com.jaldezo.paylatersdk.paymentmethod.client.dto.CreatePaymentResponseDto
import com.jaldezo.paylatersdk.paymentmethod.client.dto.PaylaterInquiryNewResponse
import com.jaldezo.paylatersdk.paymentmethod.service.dto.PatchTransactionDto
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import retrofit2.Response

abstract class PaylaterRepository(dispatcher: CoroutineDispatcher? = null) {
    /**
     * Dispatchers.IO unless a dispatcher is passed in; subclasses may override it.
     */
    open val dispatcher = dispatcher ?: Dispatchers.IO
    abstract suspend fun fetchPaylaterInquiry(inquiryId: String, amount: Double): Response<PaylaterInquiryNewResponse>
    /**
     * totalPrice is a String here but a Double in fetchPaylaterInquiry; discount is an optional
     * amount paired with a string.
     */
    abstract suspend fun createPayment(
        paymentId: String,
        orderId: String,
        customerId: String,
        discount: Pair<Double, String>?,
        merchantId: String,
        transactionToken: String,
        totalPrice: String,
        remark: String?
    ):  CreatePaymentResponseDto?
    abstract suspend fun patchTransaction(id: Int, transactionToken: String): Response<PatchTransactionDto>

}
