/*
 * Drives a QR payment confirmation screen. It works out tips, voucher discounts and totals, checks
 * the balance for the chosen payment method, posts the payment, handles the OTP step and its
 * retry, and loads transaction detail after a timeout. Every result reaches the UI as an EventData
 * posted on a LiveData. The methods share state: calculateDiscount stores discountPaymentCode,
 * which doTransactionQr later reads; validateTips writes a percentage tip back into the inquiry
 * data that calculateTotal and doTransactionQr read; and transactionResponseData is kept between
 * the payment call and the OTP calls.
 */
package com.jaldezo.qrissdk.ui.qrconfirmation

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.jaldezo.loprosdk.client.dto.BenefitType
import com.jaldezo.loprosdk.ui.applyvoucher.viewdata.LoproApplyVoucherViewData
import com.jaldezo.qrissdk.client.dto.inquiry.TipType
import com.jaldezo.qrissdk.client.dto.transaction.Payments
import com.jaldezo.qrissdk.client.dto.transaction.PromotionCouponCode
import com.jaldezo.qrissdk.client.dto.transaction.QrTransactionRequest
import com.jaldezo.qrissdk.client.dto.transaction.QrTransactionResponse
import com.jaldezo.qrissdk.client.dto.transactiondetail.QrTransactionDetailNewResponse
import com.jaldezo.qrissdk.client.dto.transactiondetail.Status
import com.jaldezo.qrissdk.client.dto.transactionpayment.QrTransactionOtpRequest
import com.jaldezo.qrissdk.client.dto.transactionpayment.QrTransactionOtpResponse
import com.jaldezo.qrissdk.component.paymentmethod.viewdata.JaldezoBalanceStateViewData
import com.jaldezo.qrissdk.enums.PaymentMethod
import com.jaldezo.qrissdk.helper.JaldeZoQris
import com.jaldezo.qrissdk.helper.data.EventData
import com.jaldezo.qrissdk.helper.data.otp.OTPErrorConverter
import com.jaldezo.qrissdk.helper.data.pin.PinErrorConverter
import com.jaldezo.qrissdk.ui.qrscanner.viewdata.InquiryViewData
import com.jaldezo.qrissdk.ui.qrtransactiondetailnew.viewdata.QrTransactionDetailHeaderViewData
import com.jaldezo.qrissdk.ui.qrtransactiondetailnew.viewdata.QrTransactionDetailPaymentViewData
import com.jaldezo.qrissdk.ui.qrtransactiondetailnew.viewdata.QrtransactionDetailListViewData
import com.jaldezo.qrissdk.ui.qrtransactiondetailnew.viewdata.builder.QrTransactionDetailHeaderViewDataBuilder
import com.jaldezo.qrissdk.ui.qrtransactiondetailnew.viewdata.builder.QrTransactionDetailListAndPaymentViewDataBuilder
import java.math.BigDecimal
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.DataConverter
import unnamed.ErrorViewModel
import unnamed.RetryOtpCoroutine
import unnamed.PostTransactionCoroutine
import unnamed.QrisRepository
import com.jaldezo.qrissdk.ui.qrconfirmation.viewdata.TransactionViewData
import unnamed.RetryOtpResponse

/**
 * Builds on ErrorViewModel and takes its repository in the constructor, so a different
 * QrisRepository can be passed in instead of the default instance.
 */
class QrConfirmationViewModel(
    internal val qrService: QrisRepository = QrisRepository()
) : ErrorViewModel() {

    /**
     * Failures of the payment request: PIN errors go to the PIN dialog, OTP limits, an invalid
     * token and timeouts to their own LiveData (see TransactionExceptionHandler).
     */
    private val exceptionHandlerTransaction = TransactionExceptionHandler(CoroutineExceptionHandler.Key, this)

    /**
     * Exception handler for the coroutine launched by
     * getTransactionPaymentQrDetailProcessingIfTimeout; it is given this view model.
     */
    private val exceptionHandlerGetDetailProcessingIfTimeout = GetDetailProcessingIfTimeoutExceptionHandler(CoroutineExceptionHandler.Key, this)

    /**
     * Marks the transaction as still processing and posts true on liveGetDetailError, with null as
     * the first EventData argument. It is internal, so classes in the same module can call it.
     */
    internal fun showTransactionGetDetailProcessing() {
        isTransactionProcessing = true
        liveGetDetailError.value = EventData(null,isTransactionProcessing)
    }

    private val exceptionHandlerGetDetailFailedIfTimeout = GetDetailFailedIfTimeoutExceptionHandler(CoroutineExceptionHandler.Key, this)

    /**
     * Counterpart of showTransactionGetDetailProcessing: it posts false on the same LiveData, so
     * observers tell the failed case from the processing case by the Boolean.
     */
    internal fun showTransactionGetDetailFailed() {
        isTransactionProcessing = false
        liveGetDetailError.value = EventData(null,isTransactionProcessing)
    }

    /**
     * Exception handlers for doTransactionPaymentOtpQr and getRetryOtp; each gets this view model.
     */
    private val exceptionHandlerOTP = OtpExceptionHandler(CoroutineExceptionHandler.Key, this)

    private val exceptionHandlerRetryOTP = RetryOtpExceptionHandler(CoroutineExceptionHandler.Key, this)

    /**
     * Every LiveData is created on first access, and each value is wrapped in EventData.
     */
    val liveDataTransaction by lazy { MutableLiveData<EventData<QrTransactionResponse>>() }
    val liveDataTransactionPaymentOtp by lazy { MutableLiveData<EventData<QrTransactionOtpResponse>>() }
    val liveDataDetailTransaction by lazy { MutableLiveData<EventData<ViewDataBundle>>() }
    val liveDataOtpRetrySuccess by lazy { MutableLiveData<EventData<RetryOtpResponse>>() }
    val liveDataBalanceValid by lazy { MutableLiveData<EventData<Boolean>>() }
    val liveDataTips by lazy { MutableLiveData<EventData<Double>>() }
    val liveDataTotalAmount by lazy { MutableLiveData<EventData<Double>>() }
    val liveDataTipsTypeAny by lazy { MutableLiveData<EventData<Boolean>>() }
    val liveDataTipsTypePercentage by lazy { MutableLiveData<EventData<String>>() }
    val liveDataShowOtp by lazy { MutableLiveData<EventData<Boolean>>() }
    val liveErrorTransaction by lazy { MutableLiveData<EventData<String?>>() }
    val livePasswordError by lazy { MutableLiveData<EventData<PinErrorConverter.PinErrorAction>>() }
    val livePinError by lazy { MutableLiveData<EventData<String?>>() }
    val liveGetDetailError by lazy { MutableLiveData<EventData<Boolean?>>() }
    val liveOTPError by lazy { MutableLiveData<EventData<OTPErrorConverter.OtpErrorAction>>() }
    val liveDataOtpRetryError by lazy { MutableLiveData<EventData<OTPErrorConverter.OtpErrorAction>>() }
    val livePINTimeout by lazy { MutableLiveData<EventData<String?>>() }
    val liveOTPTimeout by lazy { MutableLiveData<EventData<String?>>() }
    val liveJaldezoPaymentSelected by lazy { MutableLiveData<EventData<Boolean?>>() }
    val livePaylaterSelected by lazy { MutableLiveData<EventData<Boolean?>>() }
    val liveVoucherSelectedNotNull by lazy { MutableLiveData<EventData<PaymentMethod>>() }
    val liveNonVoucherSelected by lazy { MutableLiveData<EventData<PaymentMethod>>() }
    val liveDiscountCalculated by lazy { MutableLiveData<EventData<Double>>() }
    val liveNoDiscountCalculated by lazy { MutableLiveData<EventData<Double>>() }

    /**
     * Stays null until a payment response asks for OTP. getRetryOtp then replaces its otp.otpId in
     * place.
     */
    internal var transactionResponseData: QrTransactionResponse? = null
    /**
     * Declared nullable, but this class only ever sets it to true or false.
     */
    private var isTransactionProcessing: Boolean? = false

    private val qrTransactionDetailHeaderViewDataBuilder by lazy { QrTransactionDetailHeaderViewDataBuilder() }
    private val qrTransactionDetailListAndPaymentViewDataBuilder by lazy { QrTransactionDetailListAndPaymentViewDataBuilder() }

    private val dataConvert by lazy { DataConverter() }

    /**
     * Both lists are reused rather than rebuilt. doTransactionQr clears and refills them, then
     * hands the same list objects to the request.
     */
    internal val paymentList: MutableList<Payments> = mutableListOf()
    internal val promotionsList: MutableList<PromotionCouponCode> = mutableListOf()

    // Always reads as null; assigned values are discarded.
    var transactionViewData: TransactionViewData?
        get() = null
        set(value) {}

    /**
     * Backing field for selectedVoucher; checkSelectedVoucher reads it directly.
     */
    private var selectedVoucherData: LoproApplyVoucherViewData? = null

    var selectedVoucher: LoproApplyVoucherViewData?
        get() = this.selectedVoucherData
        set(value) {
            this.selectedVoucherData = value
        }

    /**
     * Contain data Voucher discount (amount and coupon code)
     * of the selected voucher
     */
    var discountPaymentCode: Pair<Double, String>? = null

    /**
     * Only the first content entry is used, and first() throws on an empty content list, which
     * goes to the launching coroutine's handler. The cases are checked in order: missing or empty
     * detail data, or status VOID, means failed; PENDING or PROCESSING means still processing; any
     * other status builds and posts a ViewDataBundle.
     */
    private fun handleTransactionDetail(data: QrTransactionDetailNewResponse?) {
        val responseList = data?.content?.first()?.detailAdditionalData
        val status = data?.content?.first()?.status
        if (responseList.isNullOrEmpty() || status == Status.VOID) {
            showTransactionGetDetailFailed()
        } else {
            if (status == Status.PENDING || status == Status.PROCESSING) {
                showTransactionGetDetailProcessing()
            } else {
                // data cannot be null here, because a non-empty responseList was read through it.
                val transactionViewData = qrTransactionDetailHeaderViewDataBuilder.from(data!!)

                val detailAdditionalRawData = data.content?.first()?.detailAdditionalData

                // Each raw detail entry becomes one list row view data, in the same order.
                val detailAdditionalData =
                    if (detailAdditionalRawData.isNullOrEmpty()) emptyList()
                    else data.content?.first()?.detailAdditionalData!!.map { rawData ->
                        qrTransactionDetailListAndPaymentViewDataBuilder.toDetailAdditionalData(rawData)
                    }

                // A null paymentMethods list throws at the !! and ends in the coroutine's
                // exception handler.
                val paymentMethod =
                    data.content?.first()?.paymentMethods!!.map { rawData ->
                        qrTransactionDetailListAndPaymentViewDataBuilder.toPaymentMethod(rawData)
                    }

                liveDataDetailTransaction.value = EventData(
                    null,
                    ViewDataBundle(
                        transactionData = transactionViewData,
                        transactionDetailData = detailAdditionalData,
                        paymentDetailData = paymentMethod
                    )
                )
            }
        }
    }

    /**
     * Builds the payment split and posts it. Example: transactionAmount 100000, a voucher discount
     * of 10000 with code C and tip 5000 give a PAYLATER or BALANCE payment of 95000, a VOUCHER
     * payment of 10000 with code C, amount 100000 and tipAmount 5000. Tip and amount must be
     * non-null, so validateTips should already have run.
     */
    fun doTransactionQr(
        transactionData: InquiryViewData,
        paymentMethod: PaymentMethod,
        pin: String,
        couponCode: String?
    ) {
        viewModelScope.launch(exceptionHandlerTransaction) {
            paymentList.clear()
            promotionsList.clear()

            paymentList.add(
                Payments(
                    method = paymentMethod.name,
                    amount = transactionData.qrData.transactionAmount!! - (discountPaymentCode?.first
                        ?: 0.0) + transactionData.qrData.tip!!.amount!!
                )
            )

            discountPaymentCode?.let {
                paymentList.add(
                    Payments(
                        method = PaymentMethod.VOUCHER.name,
                        amount = it.first,
                        code = it.second
                    )
                )
            }

            // A typed coupon code is sent as a promotion only when no discount voucher is applied,
            // so the same code is never sent both as a payment and as a promotion.
            if (discountPaymentCode == null && couponCode != null) {
                promotionsList.add(PromotionCouponCode(couponCode))
            }

            val tipsAmount = transactionData.qrData.tip!!.amount
            val totalAmount = transactionData.qrData.transactionAmount

            val request = QrTransactionRequest(
                tipAmount = tipsAmount,
                amount = totalAmount,
                payments = paymentList,
                promotions = promotionsList,
                pin = pin
            )


            // The post runs on the repository's dispatcher. Execution then returns to
            // viewModelScope's main dispatcher, which LiveData.value assignment requires.
            val response = withContext(qrService.resolveDispatcher()) { PostTransactionCoroutine(qrService, request).post() }

            // A null body or a null needOtp throws here and is handled by
            // exceptionHandlerTransaction.
            if (response.body()?.needOtp!!) {
                // The response is kept so the OTP step can read its otpId.
                transactionResponseData = response.body()
                liveDataShowOtp.value =
                    EventData(null, response.body()?.needOtp!!)
            } else {
                liveDataTransaction.value =
                    EventData(null, response.body())
            }

        }
    }

    /**
     * Failures of the OTP confirmation go to exceptionHandlerOTP.
     */
    fun doTransactionPaymentOtpQr(transactionData: InquiryViewData, otp: String) {
        viewModelScope.launch(exceptionHandlerOTP) {
            // The request repeats the payments and promotions of doTransactionQr (see
            // DoTransactionPaymentOtpQr.kt).
            postTransactionPaymentOtpQr(transactionData, otp)
        }
    }

    /**
     * The transaction id comes from JaldeZoQris.SdkConfig.extraValue, not from
     * transactionResponseData.
     */
    fun getTransactionPaymentQrDetailProcessingIfTimeout() {
        viewModelScope.launch(exceptionHandlerGetDetailProcessingIfTimeout) {

            val response =
                qrService.fetchTransactionDetail(transactionId = JaldeZoQris.SdkConfig.extraValue)
            handleTransactionDetail(response.body())
        }
    }

    /**
     * Does the same fetch and handling as the method above; only the exception handler differs.
     */
    fun getTransactionPaymentQrDetailFailedIfTimeout() {
        viewModelScope.launch(exceptionHandlerGetDetailFailedIfTimeout) {

            val response =
                qrService.fetchTransactionDetail(transactionId = JaldeZoQris.SdkConfig.extraValue)
            handleTransactionDetail(response.body())
        }
    }

    /**
     * Methods are compared by name. Example: with a voucher selected, switching from BALANCE to
     * PAYLATER posts liveVoucherSelectedNotNull; choosing BALANCE again, or having no voucher,
     * posts liveNonVoucherSelected.
     */
    fun checkSelectedVoucher(paymentMethod: PaymentMethod, currentPaymentMethod: PaymentMethod) {
        if (selectedVoucherData != null && currentPaymentMethod.name != paymentMethod.name) {
            liveVoucherSelectedNotNull.value = EventData(targetData = paymentMethod)
        } else {
            liveNonVoucherSelected.value = EventData(targetData = paymentMethod)
        }
    }

    /**
     * The new otpId is written into the kept response so the next OTP confirmation uses it. If no
     * response was kept, the safe call skips the write, but success is still posted.
     */
    fun getRetryOtp(transactionData: InquiryViewData) {
        viewModelScope.launch(exceptionHandlerRetryOTP) {

            val response = withContext(qrService.resolveDispatcher()) { RetryOtpCoroutine(qrService, transactionData.id!!).fetch() }
            transactionResponseData?.otp?.otpId = response.body()?.otpId
            liveDataOtpRetrySuccess.value = EventData(null, response.body())
        }
    }

    /**
     * A missing balance counts as 0.0. Example: balance 50000, amount 40000 and tip 5000 with
     * BALANCE give 50000 >= 45000, which is valid. With PAYLATER only the tip is compared, and
     * only once the balance has loaded; before that it is always valid.
     */
    fun validateBalance(
        transactionAmount: Double,
        tip: Double,
        jaldezoBalanceStateViewData: JaldezoBalanceStateViewData,
        paymentMethod: PaymentMethod
    ) {
        /*
        B1. Check saldo (Balance) && tips < selected payment Amount = allow payment
        B2. Check saldo (Balance) && tips > selected payment Amount = disable payment

            Notes: Paylater disabled if balance < tips
                P1. Check saldo (Paylater) && tips < selected payment Amount = allow payment
                P2. Check saldo (Paylater) && tips > selected payment Amount = disable payment
            */
        val jaldeZoAccountBalance = jaldezoBalanceStateViewData.balance ?: 0.0
        // An unknown load state counts as not loaded, which makes PAYLATER valid.
        val isBalanceLoaded = jaldezoBalanceStateViewData.isLoaded ?: false

        liveDataBalanceValid.value = EventData(
            targetData = when (paymentMethod) {
                PaymentMethod.BALANCE -> jaldeZoAccountBalance >= (transactionAmount + tip)
                PaymentMethod.PAYLATER -> if (isBalanceLoaded) jaldeZoAccountBalance >= tip else true
                else -> jaldeZoAccountBalance >= (transactionAmount + tip)
            }
        )
    }

    /**
     * Throws if the tip or its type is null. The two checks are independent, and any type other
     * than ANY or PERCENTAGE posts nothing.
     */
    fun validateTipsType(transactionData: InquiryViewData) {

        if (transactionData.qrData.tip?.type!! == TipType.ANY) {
            liveDataTipsTypeAny.value = EventData(null, true)
        }
        if (transactionData.qrData.tip?.type!! == TipType.PERCENTAGE) {
            liveDataTipsTypePercentage.value =
                EventData(null, "Tip (${transactionData.qrData.tip?.percentage}%)")
        }
    }

    /**
     * For a PERCENTAGE tip, computes percentage / 100 × amount at scale 4, rounded half-up, and
     * writes it back into tip.amount so later totals and the payment use it. Example: 10 percent
     * of 25000 gives 2500.0000, which becomes 2500.0. Dividing by 100 always terminates, so divide
     * needs no MathContext. Other types post the stored amount, or 0.0 if it is null.
     */
    fun validateTips(transactionData: InquiryViewData) {
        var result = transactionData.qrData.tip?.amount ?: 0.0
        if (transactionData.qrData.tip!!.type == TipType.PERCENTAGE) {
            result = BigDecimal.valueOf(transactionData.qrData.tip!!.percentage!!)
                .divide(BigDecimal(100.0))
                .multiply(BigDecimal.valueOf(transactionData.qrData.transactionAmount!!))
                .setScale(4, BigDecimal.ROUND_HALF_UP)
                .toDouble()

            transactionData.qrData.tip!!.amount = result
        }

        liveDataTips.value = EventData(targetData = result)

        // The total is recomputed after every tip change, so the tip and total LiveData stay in
        // step.
        calculateTotal(transactionData)

    }

    /**
     * Subtracts transactionData.discount, not discountPaymentCode. Example: 100000 + 5000 - 10000
     * gives 95000. A null tip amount throws.
     */
    fun calculateTotal(transactionData: InquiryViewData) {
        liveDataTotalAmount.value = EventData(
            targetData = (transactionData.qrData.transactionAmount!! + transactionData.qrData.tip?.amount!!)
                    - transactionData.discount
        )
    }

    /**
     * Null clears the stored discount and posts 0.0. A DISCOUNT voucher stores its value and code
     * for doTransactionQr. Other benefit types post nothing.
     */
    fun calculateDiscount(data: LoproApplyVoucherViewData?) {
        // Reset
        if (data == null) {
            discountPaymentCode = null
            liveNoDiscountCalculated.value = EventData(targetData = 0.0)
            return
        }
        // Returning discount result
        if (data.benefitType == BenefitType.DISCOUNT) {
            discountPaymentCode = Pair(data.redemptionValue, data.couponCode)
            liveDiscountCalculated.value = EventData(targetData = data.redemptionValue)
        }
    }

    fun setTipsManually(transactionData: InquiryViewData, tips: String) {
        transactionData.qrData.tip!!.amount = tips.toDouble()

        validateTips(transactionData)
    }

    /**
     * Only BALANCE and PAYLATER post an event; any other method does nothing.
     */
    fun handlePayment(paymentMethod: PaymentMethod) {
        when (paymentMethod) {
            PaymentMethod.BALANCE -> {
                liveJaldezoPaymentSelected.value = EventData(null, true)
            }
            PaymentMethod.PAYLATER -> {
                livePaylaterSelected.value = EventData(targetData = true)
            }
            else -> {}
        }
    }

    /**
     * Carries the detail screen's header together with its detail rows and payment rows, all built
     * from one detail response.
     */
    data class ViewDataBundle(
        val transactionData: QrTransactionDetailHeaderViewData,
        val transactionDetailData: List<QrtransactionDetailListViewData>,
        val paymentDetailData: List<QrTransactionDetailPaymentViewData>
    )
}
