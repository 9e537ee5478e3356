/*
 * Tests QrConfirmationViewModel on a real QrisRepository whose QrisApi is a fake object. The fake
 * records each request and throws the failure currently stored in a field. Dispatchers.Unconfined
 * runs the repository work in place, and idling the main looper delivers LiveData posts. Each test
 * sets failure, calls a view model method, then reads the request it built or the LiveData that
 * the error was routed to. Endpoints these tests do not reach call error(), so an unexpected call
 * fails the test.
 */
package com.jaldezo.qrissdk.ui.qrconfirmation

import android.os.Looper
import com.jaldezo.loprosdk.client.dto.BenefitType
import com.jaldezo.loprosdk.ui.applyvoucher.viewdata.LoproApplyVoucherViewData
import com.jaldezo.qrissdk.client.dto.cobrand.CobrandFeaturesResponse
import com.jaldezo.qrissdk.client.dto.cpm.QrisCpmDto
import com.jaldezo.qrissdk.client.dto.cpm.QrisCpmRequestDto
import com.jaldezo.qrissdk.client.dto.exception.AdditionalDataItem
import com.jaldezo.qrissdk.client.dto.exception.BadRequestResponse
import com.jaldezo.qrissdk.client.dto.exception.DetailsItem
import com.jaldezo.qrissdk.client.dto.inquiry.QrInquiryResponse
import com.jaldezo.qrissdk.client.dto.inquiry.TipType
import com.jaldezo.qrissdk.client.dto.paylaterlimit.QrPaylaterMethodInquiryResponse
import com.jaldezo.qrissdk.client.dto.transaction.Otp
import com.jaldezo.qrissdk.client.dto.transaction.Payments
import com.jaldezo.qrissdk.client.dto.transaction.PromotionCouponCode
import com.jaldezo.qrissdk.client.dto.transaction.QrTransactionRequest
import com.jaldezo.qrissdk.client.dto.transaction.QrTransactionResponse
import com.jaldezo.qrissdk.client.dto.transactiondetail.QrTransactionDetailNewResponse
import com.jaldezo.qrissdk.client.dto.transactionpayment.QrTransactionOtpRequest
import com.jaldezo.qrissdk.client.dto.transactionpayment.QrTransactionOtpResponse
import com.jaldezo.qrissdk.enums.PaymentMethod
import com.jaldezo.qrissdk.helper.JaldeZoQris
import com.jaldezo.qrissdk.helper.data.otp.OTPErrorConverter.OtpErrorAction
import com.jaldezo.qrissdk.helper.data.pin.PinErrorConverter.PinErrorAction
import com.jaldezo.qrissdk.ui.qrscanner.viewdata.InquiryViewData
import com.jaldezo.qrissdk.ui.qrscanner.viewdata.QrData
import com.jaldezo.qrissdk.ui.qrscanner.viewdata.QrTip
import java.net.SocketTimeoutException
import kotlinx.coroutines.Dispatchers
import okhttp3.RequestBody
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import retrofit2.Response
import unnamed.BadRequestException
import unnamed.InvalidTokenException
import unnamed.QrisApi
import unnamed.QrisRepository
import unnamed.RetryOtpResponse

/**
 * The confirmation view model over a fake QrisApi: the request it builds and where each server
 * error goes (the error codes the backend sends, and the paths the stand-in cannot easily reach).
 */
@RunWith(RobolectricTestRunner::class)
class QrConfirmationViewModelTest {
    /**
     * Thrown by every endpoint in use, after the request has been recorded, so sent and sentOtp
     * are set even when the call fails.
     */
    private var failure: Throwable? = null
    private var sent: QrTransactionRequest? = null
    /**
     * The otpId from the URL paired with the body, so tests can check which OTP id a submission
     * used.
     */
    private var sentOtp: Pair<Int, QrTransactionOtpRequest>? = null
    /**
     * Null until a test sets it, so the detail fetch otherwise succeeds with a null body.
     */
    private var detail: QrTransactionDetailNewResponse? = null

    private val api = object : QrisApi {
        override suspend fun createTransaction(data: QrTransactionRequest): Response<QrTransactionResponse> {
            sent = data
            failure?.let { throw it }
            // needOtp with otp id 77 sends the view model into the OTP step.
            return Response.success(QrTransactionResponse(id = 1, status = "PENDING", needOtp = true, otp = Otp("0812****7890", 77, null)))
        }
        override suspend fun submitTransactionOtp(otpId: Int, data: QrTransactionOtpRequest): Response<QrTransactionOtpResponse> {
            sentOtp = otpId to data
            failure?.let { throw it }
            return Response.success(QrTransactionOtpResponse(id = 1))
        }
        override suspend fun getInquiryOtps(inquiryId: Int): Response<RetryOtpResponse> {
            failure?.let { throw it }
            // A resend answers with otp id 78, which later submissions must use.
            return Response.success(RetryOtpResponse(otpId = 78))
        }
        override suspend fun getTransactionDetail(transactionToken: String): Response<QrTransactionDetailNewResponse> {
            failure?.let { throw it }
            return Response.success(detail)
        }
        override suspend fun postInquiry(data: RequestBody): Response<QrInquiryResponse> = error("not used")
        override suspend fun getPaylaterMethodInquiry(transactionToken: String, amount: Double): Response<QrPaylaterMethodInquiryResponse> = error("not used")
        override suspend fun payWithPaylater(id: Int): Response<QrTransactionResponse> = error("not used")
        override suspend fun getCobrandFeatures(): Response<CobrandFeaturesResponse> = error("not used")
        override suspend fun generateQrCpm(data: QrisCpmRequestDto): Response<QrisCpmDto> = error("not used")
    }

    private lateinit var vm: QrConfirmationViewModel
    /**
     * Amount 100.000 with a FIXED tip of 5.000 and no adjustable amount, on inquiry id 9 and
     * transaction token "trx".
     */
    private val inquiry = InquiryViewData(transactionToken = "trx", adjustAmountAllowed = false,
        qrData = QrData(100_000.0, null, QrTip(5_000.0, 0.0, TipType.FIXED)), id = 9)

    @Before
    fun setUp() {
        // Configures the SDK before each view model is built.
        JaldeZoQris.setup("sdk", JaldeZoQris.Build.SIT)
        vm = QrConfirmationViewModel(QrisRepository(qrClient = api, dispatcher = Dispatchers.Unconfined))
    }

    /**
     * Builds the 400 error with a single detail carrying the code. Callers pass extra data as name
     * to value pairs, e.g. "retryIn" to "90".
     */
    private fun badRequest(code: String, vararg data: Pair<String, String>) = BadRequestException(BadRequestResponse(
        details = listOf(DetailsItem(code = code, additionalData = data.map { AdditionalDataItem(it.second, it.first) }))))

    /**
     * Sets or clears the failure first, so each call sees only its own error, then pays by balance
     * with PIN 123456 and no coupon.
     */
    private fun pay(error: Throwable? = null) {
        failure = error
        vm.doTransactionQr(inquiry, PaymentMethod.BALANCE, "123456", null)
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun theRequestCarriesTheMethodPaymentTheVoucherAndThePinAndTheOtpStepRepeatsIt() {
        vm.selectedVoucher = LoproApplyVoucherViewData(1, "HEMAT10K", BenefitType.DISCOUNT, "", "", "", 10_000.0, "",
            "", "", "", 1, true, "", listOf(PaymentMethod.BALANCE))
        // 100.000 + 5.000 tip - 10.000 voucher: the BALANCE payment is 95.000, and the voucher
        // goes in as its own VOUCHER payment carrying its code.
        vm.calculateDiscount(vm.selectedVoucher)
        pay()
        assertEquals(QrTransactionRequest(5_000.0, 100_000.0,
            listOf(Payments("BALANCE", 95_000.0, "", "", ""), Payments("VOUCHER", 10_000.0, "", "", "HEMAT10K")),
            emptyList(), "123456"), sent)
        // The needOtp response raises the OTP event.
        assertEquals(true, vm.liveDataShowOtp.value!!.content)

        vm.doTransactionPaymentOtpQr(inquiry, "654321")
        shadowOf(Looper.getMainLooper()).idle()
        // The submission uses otp id 77 from the transaction response.
        assertEquals(77, sentOtp!!.first)
        // The OTP request repeats the tip, the amount and the payments of the PIN step, with the
        // OTP in place of the PIN.
        assertEquals(QrTransactionOtpRequest(5_000.0, 100_000.0, sent!!.payments, emptyList(), "654321"), sentOtp!!.second)

        // a resent code replaces the otpId the next submission uses
        vm.getRetryOtp(inquiry)
        vm.doTransactionPaymentOtpQr(inquiry, "111111")
        shadowOf(Looper.getMainLooper()).idle()
        // After the resend, submissions switch to otp id 78.
        assertEquals(78, sentOtp!!.first)

        // without a discount voucher a coupon goes into promotions
        vm.calculateDiscount(null)
        failure = null
        // There is no idle before the checks below; they rely on the request being recorded during
        // the call itself.
        vm.doTransactionQr(inquiry, PaymentMethod.BALANCE, "123456", "CASHBACK5K")
        // With no discount, balance pays the full 100.000 + 5.000 = 105.000, and the coupon goes
        // into promotions instead of payments.
        assertEquals(listOf(Payments("BALANCE", 105_000.0, "", "", "")), sent!!.payments)
        assertEquals(listOf(PromotionCouponCode("CASHBACK5K")), sent!!.promotions)
    }

    @Test
    fun pinStepErrorsGoWhereTheScreenShowsThem() {
        pay(badRequest("PIN-SUBMIT-TEMPORARY-LOCK", "retryIn" to "90"))
        assertEquals(PinErrorAction.PIN_TEMPORARY_LOCK, vm.livePasswordError.value!!.content)
        // The retryIn value reaches livePinError as the message.
        assertEquals("90", vm.livePinError.value!!.message)

        pay(badRequest("PIN-NOT-MATCH", "retryCount" to "2"))
        // A PIN-NOT-MATCH with retryCount 2 maps to PIN_LAST_TRY.
        assertEquals(PinErrorAction.PIN_LAST_TRY, vm.livePasswordError.value!!.content)
        pay(badRequest("PIN-SUBMIT-PERMANENT-LOCK"))
        assertEquals(PinErrorAction.PIN_PERMANENT_LOCK, vm.livePasswordError.value!!.content)
        pay(badRequest("TransactionTokenExpired"))
        assertEquals(PinErrorAction.TRANSACTION_TOKEN_EXPIRED, vm.livePasswordError.value!!.content)

        pay(badRequest("OTP-REQUEST-LOCK"))
        // An OTP request lock hit during the PIN step goes to the OTP retry error, not to the PIN
        // error.
        assertEquals(OtpErrorAction.OTP_REQUEST_LIMIT, vm.liveDataOtpRetryError.value!!.content)
        pay(SocketTimeoutException("timeout"))
        // A timeout goes to its own LiveData, carrying the exception's message.
        assertEquals("timeout", vm.livePINTimeout.value!!.message)
        pay(InvalidTokenException("Session invalid / expired."))
        // An invalid session only needs to post something to liveInvalidToken.
        assertEquals(1, listOfNotNull(vm.liveInvalidToken.value).size)
    }

    @Test
    fun otpStepErrorsAndTheDetailFetchOutcomes() {
        // Pays first so the view model holds the otp id that the OTP calls below use.
        pay()
        failure = badRequest("OTP-EXPIRED")
        vm.doTransactionPaymentOtpQr(inquiry, "000000")
        assertEquals(OtpErrorAction.OTP_EXPIRED, vm.liveOTPError.value!!.content)
        failure = badRequest("OTP-SUBMIT-LOCK")
        vm.doTransactionPaymentOtpQr(inquiry, "000000")
        assertEquals(OtpErrorAction.WRONG_OTP_LIMIT, vm.liveOTPError.value!!.content)
        failure = badRequest("OTP-REQUEST-LOCK")
        vm.getRetryOtp(inquiry)
        // A refused resend goes to liveDataOtpRetryError, not to liveOTPError.
        assertEquals(OtpErrorAction.OTP_REQUEST_LIMIT, vm.liveDataOtpRetryError.value!!.content)

        // the detail fetch: a timeout is still processing, an empty page is failed
        failure = SocketTimeoutException("timeout")
        vm.getTransactionPaymentQrDetailProcessingIfTimeout()
        assertEquals(true, vm.liveGetDetailError.value!!.content)
        failure = null
        detail = QrTransactionDetailNewResponse(content = emptyList())
        vm.getTransactionPaymentQrDetailProcessingIfTimeout()
        // An empty content list counts as failed (false), whereas the timeout above counts as
        // still processing (true).
        assertEquals(false, vm.liveGetDetailError.value!!.content)
    }

    @Test
    fun errorsWithoutAMessageOrWithEmptyDetailsStillReachTheScreen() {
        // a failure with no message, as the !! on a missing body throws
        pay(NullPointerException())
        // A failure without a message still posts, with an empty message.
        assertEquals("", vm.liveErrorTransaction.value!!.message)

        // a first detail without additional data carries no lock time
        pay(badRequest("PIN-SUBMIT-TEMPORARY-LOCK", "retryIn" to "90"))
        // The temporary lock just set livePinError to "90". The expired-token detail carries no
        // additional data and leaves it null, so no lock time is carried over.
        pay(badRequest("TransactionTokenExpired"))
        assertEquals(null, vm.livePinError.value)

        // a resend refused with an empty details list
        failure = BadRequestException(BadRequestResponse(details = emptyList()))
        vm.getRetryOtp(inquiry)
        // An empty details list falls back to DEFAULT_ERROR_OTP.
        assertEquals(OtpErrorAction.DEFAULT_ERROR_OTP, vm.liveDataOtpRetryError.value!!.content)
    }
}
