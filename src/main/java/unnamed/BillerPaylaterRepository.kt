/*
 * Sends paylater inquiry, payment creation and status update calls through a Retrofit ApiBiller
 * service, running each on the dispatcher held by the PaylaterRepository base. Each method builds
 * the service from the shared PaylaterConnectionFactory instance on every call. It then either
 * unwraps the response body or wraps the result in a new Response.
 */
package unnamed

import com.jaldezo.paylatersdk.paymentmethod.client.dto.CreateMethodRequestDto
import com.jaldezo.paylatersdk.paymentmethod.client.dto.CreatePaymentRequestDto
import com.jaldezo.paylatersdk.paymentmethod.client.dto.CreatePaymentResponseDto
import com.jaldezo.paylatersdk.paymentmethod.service.dto.PatchTransactionDto
import com.jaldezo.qrissdk.client.dto.transaction.PromotionCouponCode
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody.Companion.toResponseBody
import retrofit2.Response
import java.net.HttpURLConnection

class BillerPaylaterRepository(
    dispatcher: CoroutineDispatcher? = null
) : PaylaterRepository(dispatcher) {

    override suspend fun fetchPaylaterInquiry(
        inquiryId:String,
        amount:Double
    ) = withContext(dispatcher) {
        val api = PaylaterConnectionFactory.instance.retrofit.create(ApiBiller::class.java)
        // inquiryId must parse as an Int, so a non-numeric id such as "A12" makes toInt throw
        // NumberFormatException before any request is sent.
        val response = api.getPaylaterInquiry(inquiryId.toInt())

        val body = response.body()
        // The body is forced non-null, so an empty body, as Retrofit gives for a non-2xx status,
        // throws here instead of becoming an error Response.
        Response.success(body!!)
    }

    override suspend fun createPayment(
        pin: String,
        inquiryId: String,
        totalAmount: String,
        discountPaymentCode: Pair<Double, String>?,
        farePrice: String,
        tipAmount: String,
        tenor: String,
        couponCode: String?,
    ): CreatePaymentResponseDto? = withContext(dispatcher) {
        // The single method entry always carries the fixed strings PAYLATER and MAUCASH, along
        // with totalAmount and the chosen tenor.
        val method = CreateMethodRequestDto(
            "PAYLATER",
            totalAmount,
            "MAUCASH",
            tenor
        )
        val methods = listOf(method)
        // one coupon entry carrying the whole code
        val promotion = couponCode?.let {
            listOf(
                PromotionCouponCode(
                    couponCode = couponCode
                )
            )
        }
        // promotionCodes stays null when no coupon code is given, and paidAmount reuses
        // totalAmount.
        val request = CreatePaymentRequestDto(
            pin = pin,
            inquiryId = inquiryId,
            paidAmount = totalAmount,
            tipAmount = tipAmount,
            payments = methods,
            promotionCodes = promotion
        )
        val api = PaylaterConnectionFactory.instance.retrofit.create(ApiBiller::class.java)
        // Yields null when the call has no body, for example on a non-2xx status.
        api.createPayment(request)
            .body()
    }

    override suspend fun patchTransaction(transactionId: Int, status: String) =
        withContext(dispatcher) {
            // The status is sent as a raw text/plain body, not as JSON.
            val body =
                status.toRequestBody("text/plain".toMediaTypeOrNull())
            val api = PaylaterConnectionFactory.instance.retrofit.create(ApiBiller::class.java)

            var response = api.updatePaylaterPayment(transactionId, body)

            // A missing body becomes a 400 Response with an empty body rather than an exception,
            // so callers must check isSuccessful.
            val paymentItem = response.body()
                ?: return@withContext Response.error(HttpURLConnection.HTTP_BAD_REQUEST, "".toResponseBody(null))

            // Only the id, number, status and total price are copied from the returned item into
            // the patch result.
            val transaction = PatchTransactionDto(
                paymentItem.id,
                paymentItem.transactionNumber,
                paymentItem.status,
                paymentItem.totalPrice
            )

            Response.success(
                transaction
            )
        }
}
