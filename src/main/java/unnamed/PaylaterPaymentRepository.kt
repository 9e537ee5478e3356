/*
 * Sends paylater requests through one Retrofit service, running each call on the dispatcher held
 * by the base class. An inquiry reply is rewrapped as a success. A payment is built from a list of
 * payment parts and optional promotion codes, sent as one transaction request, and the reply is
 * mapped to CreatePaymentResponseDto. A patch reply becomes either a success or a 400 error.
 * Missing bodies or required reply fields throw instead of producing an error Response.
 */
package unnamed

import com.jaldezo.paylatersdk.paymentmethod.client.dto.CreatePaymentResponseDto
import com.jaldezo.paylatersdk.paymentmethod.client.dto.PaylaterInquiryNewResponse
import com.jaldezo.paylatersdk.paymentmethod.service.dto.PatchTransactionDto
import com.jaldezo.qrissdk.client.dto.transaction.Payments
import com.jaldezo.qrissdk.client.dto.transaction.PromotionCouponCode
import com.jaldezo.qrissdk.client.dto.transaction.QrTransactionRequest
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import okhttp3.ResponseBody
import retrofit2.Response
import java.net.HttpURLConnection

internal class PaylaterPaymentRepository(dispatcher: CoroutineDispatcher? = null) :
    PaylaterRepository(dispatcher) {

    override suspend fun fetchPaylaterInquiry(
        inquiryId: String,
        amount: Double,
    ): Response<PaylaterInquiryNewResponse> =
        withContext(dispatcher) {
            val response =
                PaylaterConnectionFactory.retrofit
                    .create(ApiQris::class.java)
                    .getPaylaterInquiry(inquiryId, amount)
            // Only the body is kept, so the raw reply's status and headers are dropped, and a
            // missing body throws.
            Response.success(response.body()!!)
        }

    override suspend fun createPayment(
        pin: String,
        inquiryId: String,
        paylaterAmount: String,
        voucherDetails: Pair<Double, String>?,
        rawAmount: String,
        jaldeZoAmount: String,
        tenor: String,
        promoCode: String?
    ): CreatePaymentResponseDto =
        withContext(dispatcher) {
            val payments = arrayListOf<Payments>()
            val promoCodes = arrayListOf<PromotionCouponCode>()
            payments.clear()
            promoCodes.clear()

            // The paylater part always comes first. Amounts arrive as strings, and a non-numeric
            // one throws NumberFormatException.
            payments.add(Payments(
                method = "PAYLATER",
                amount = paylaterAmount.toDouble(),
                partner = "MAUCASH",
                tenor=tenor
            ))

            // The balance part is added only when it is nonzero: "0" or "0.0" skips it, while
            // "5000" adds a 5000.0 entry.
            if (jaldeZoAmount.toDouble() != 0.0)
                payments.add(Payments(method = "BALANCE", amount = jaldeZoAmount.toDouble(), partner = "" , tenor = ""))

            // The pair's first value is the voucher amount and its second is the voucher code.
            if (voucherDetails != null)
                payments.add(
                    Payments(
                        method = "VOUCHER",
                        amount = voucherDetails.first,
                        code = voucherDetails.second
                    )
                )

            // A promo code is sent only when there is no voucher, so a request never carries both.
            if (voucherDetails == null && promoCode != null)
                promoCodes.add(PromotionCouponCode(promoCode))

            // pin carries the entered PIN. A missing body throws.
            val res = PaylaterConnectionFactory.retrofit.create(ApiQris::class.java)
                .createTransaction(
                    QrTransactionRequest(
                        tipAmount = jaldeZoAmount.toDouble(),
                        amount = rawAmount.toDouble(),
                        payments = payments,
                        promotions = promoCodes,
                        pin = pin
                    )
                ).body()!!

            // Each field marked with !! must be present in the reply or this throws. The fourth
            // argument is always null, and a missing web URL becomes an empty string.
            CreatePaymentResponseDto(
                res.id!!,
                res.transactionNumber!!,
                res.status!!,
                null,
                res.needOtp!!,
                res.otp?.otpId,
                res.paylaterWebUrl ?: "",
            )
        }

    override suspend fun patchTransaction(
        transactionId: Int,
        status: String,
    ): Response<PatchTransactionDto> =
        withContext(dispatcher) {
            val response =
                PaylaterConnectionFactory.retrofit
                    .create(ApiQris::class.java)
                    .updatePaylater(transactionId)
                    .body()

            // Unlike the other two calls, a missing body here returns a 400 error response instead
            // of throwing.
            if (response == null) {
                // Retrofit rejects a null error body, so an empty one is used
                Response.error(HttpURLConnection.HTTP_BAD_REQUEST, ResponseBody.create(null, ""))
            } else {
                Response.success(
                    PatchTransactionDto(
                        transactionId = response.id,
                        transactionNumber = response.transactionNumber,
                        status = response.status
                    )
                )
            }
        }
}
