/*
 * Drives a payment-method picker that chooses between paying from the user's balance and paying
 * with a pay-later product. It reports every outcome to the screen as one-shot EventData values on
 * LiveData. loadData starts two independent coroutines: one fetches the balance and compares it
 * with the amount, and the other runs the pay-later inquiry when the acquirer allows it. Their
 * results, or failures routed through two exception handlers, set the private isPayWithBalanceOk
 * and isPayWithPaylaterOk flags and store any inquiry error in inquiryErrorMessageData. Later
 * selection, activation and payment calls read that shared state together with
 * currentPaymentMethod, so their answers depend on the loads having finished.
 */
package com.jaldezo.paylatersdk.paymentmethod

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.jaldezo.paylatersdk.paylater.ArgsData
import com.jaldezo.paylatersdk.paylater.CallbackCode
import com.jaldezo.paylatersdk.paylater.ModuleEvent
import com.jaldezo.paylatersdk.paymentmethod.configuration.PaylaterConfiguration
import com.jaldezo.paylatersdk.paymentmethod.viewdata.InquiryErrorMessageData
import com.jaldezo.paylatersdk.util.enums.PaylaterInquiryErrorCode
import com.jaldezo.paylatersdk.util.enums.PaylaterUserStatus
import com.jaldezo.qrissdk.client.dto.exception.BadRequestResponse
import com.jaldezo.qrissdk.enums.AcquirerName
import com.jaldezo.qrissdk.enums.CobrandFeatures
import com.jaldezo.qrissdk.enums.PaymentMethod
import com.jaldezo.qrissdk.helper.JaldeZoQris
import com.jaldezo.qrissdk.helper.data.EventData

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

import unnamed.BadRequestException
import unnamed.InvalidTokenException
import unnamed.PaylaterRepository
import unnamed.UserBalanceCall

/**
 * Holds only in-memory state, so a fresh instance starts with both availability flags false,
 * currentPaymentMethod at BALANCE and balance at 0.
 */
class PaymentMethodViewModel: ViewModel() {

    /**
     * Inner so it can write the enclosing ViewModel's flag and LiveData. Passing
     * CoroutineExceptionHandler.Key lets the coroutine machinery find it in the launch context, so
     * an exception in the balance coroutine ends here instead of propagating.
     */
    inner class BalanceExceptionHandler(key: CoroutineContext.Key<*>) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {

        /**
         * Always clears the balance flag first, so after any failure isPayWithBalanceOk() and
         * doPayment treat balance as unusable. Only InvalidTokenException and BadRequestException
         * emit an event; other exceptions are only printed.
         */
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            exception.printStackTrace()
            isPayWithBalanceOk = false
            if (exception is InvalidTokenException) {
                _liveTokenInvalid.value = EventData()
            } else if (exception is BadRequestException) {
                _liveBalanceBadRequest.value = EventData()
            }
        }
    }

    /**
     * Counterpart for the pay-later inquiry coroutine. Besides clearing the pay-later flag, it
     * turns a BadRequestException into one of several screen events and records the first error
     * detail for isBtnActivatePressed.
     */
    inner class PaylaterExceptionHandler(key: CoroutineContext.Key<*>) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {

        override fun handleException(context: CoroutineContext, exception: Throwable) {
            exception.printStackTrace()
            isPayWithPaylaterOk = false
            if (exception is InvalidTokenException) {

                _liveTokenInvalid.value = EventData()

            }
            else if (exception is BadRequestException) {
                val details = exception.badRequest.details
                // With no details there is nothing to classify, so the whole BadRequestResponse is
                // forwarded and inquiryErrorMessageData keeps its previous value.
                if ( details.isNullOrEmpty() ) {
                    _livePaylaterBadRequest.value = EventData(data = exception.badRequest)
                } else {
                    val errorMessage = exception.badRequest.message
                    // Only the first detail is read. If that item or its code is null, errorCode
                    // is null and the final else branch is taken.
                    val detailsItem = details.first()
                    val errorCode = detailsItem?.code
                    val defaultMessage = detailsItem?.defaultMessage
                    // Takes the first additionalData entry whose key is REAPPLY; with no such
                    // entry, reapply is null.
                    val reapply = detailsItem?.additionalData?.find {
                        it?.key == REAPPLY
                    }?.value
                    // Stored before branching, so isBtnActivatePressed sees it whatever event
                    // follows. For example, a detail with code "REJECTED" and reapply "true" later
                    // sends the activate button to registration.
                    inquiryErrorMessageData = InquiryErrorMessageData(
                        errorMessage,
                        errorCode,
                        defaultMessage,
                        reapply
                    )
                    // User-status codes are compared against the enum names, while the limit codes
                    // below compare against each entry's code property, so the two groups use
                    // different string forms.
                    if (errorCode == PaylaterUserStatus.UNREGISTERED.name
                        || errorCode == PaylaterUserStatus.IN_PROCESS.name
                        || errorCode == PaylaterUserStatus.REJECTED.name
                        || errorCode == PaylaterUserStatus.BLOCKED.name) {
                        _livePaylaterInactive.value = EventData(data = Unit)
                    } else if (errorCode == PaylaterInquiryErrorCode.NOT_ENOUGH_LIMIT.code
                        || errorCode == PaylaterInquiryErrorCode.LIMIT_IS_EMPTY.code
                        || errorCode == PaylaterInquiryErrorCode.MCC_IS_HIGH.code
                        || errorCode == PaylaterInquiryErrorCode.TRANSACTION_IS_BELOW_MINIMUM_AMOUNT.code
                    ) {
                        // These cases pass only the detail's default message to the screen, and
                        // that message may be null.
                        _livePaylaterTransactionIsNotAllowed.value =
                            EventData(data = defaultMessage)
                    } else {
                        // Any code in neither group falls back to the generic bad-request event
                        // carrying the full response.
                        _livePaylaterBadRequest.value = EventData(data = exception.badRequest)
                    }
                }
            }
            else {
                // TODO untuk error selain dari invalid token dan bad request
                _livePaylaterBadRequest.value = EventData()
            }
        }
    }

    /**
     * Passed to launch in getBalanceUser and getPaylaterUserInfo respectively. Both use
     * CoroutineExceptionHandler.Key, so a given context holds at most one of them.
     */
    val balanceCoroutineExceptionHandler: CoroutineExceptionHandler = BalanceExceptionHandler(CoroutineExceptionHandler.Key)
    val paylaterCoroutineExceptionHandler: CoroutineExceptionHandler = PaylaterExceptionHandler(CoroutineExceptionHandler.Key)

    /**
     * Changed only by setSelectedPayment. It is read by the two public availability checks and by
     * setPayment when no method is passed.
     */
    var currentPaymentMethod: PaymentMethod = PaymentMethod.BALANCE
    /**
     * These are the raw results of the loads. The same-named public functions further down also
     * require the method to be the current one.
     */
    private var isPayWithBalanceOk = false
    private var isPayWithPaylaterOk = false
    /**
     * Key looked up in a bad-request detail's additionalData by PaylaterExceptionHandler.
     */
    private val REAPPLY = "reapply"

    /**
     * Both checks also compare with currentPaymentMethod, so this is true only when paymentMethod
     * is the current one. setSelectedPayment assigns it just before calling, which keeps that
     * condition met.
     */
    private fun isPaymentAvailable(paymentMethod: PaymentMethod): Boolean {
        return if (paymentMethod == PaymentMethod.BALANCE)
            isPayWithBalanceOk()
        else
            this.isPayWithPaylaterOk()
    }

    /**
     * The balance is always requested. The pay-later inquiry runs only if the acquirer's feature
     * switch is on; otherwise pay-later is disabled at once. The two coroutines are not ordered,
     * so their events can arrive in either order.
     */
    fun loadData(inquiryId: String, amount: Double, acquirerName: String) {
        getBalanceUser(amount)
        // acquirerName is matched against enum names. "JALDEZO" uses the on-us visibility,
        // "BILLER_PAYLATER" asks JaldeZoQris.isPaylater(), and any other name uses the off-us
        // visibility.
        val isPaylaterOn = if (acquirerName == AcquirerName.JALDEZO.name) {
            CobrandFeatures.PAYLATER_ON_US.visibility
        } else if (acquirerName == AcquirerName.BILLER_PAYLATER.name) {
            JaldeZoQris.isPaylater()
        } else CobrandFeatures.PAYLATER_OFF_US.visibility
        if (isPaylaterOn) {
            getPaylaterUserInfo(inquiryId, amount)
        } else {
            this.setPaylaterNotAvailable()
        }
    }

    /**
     * Copy of balance set by getBalanceUser; validateTotalAmount compares against balance, not
     * this field.
     */
    var currentUserBalance: Int = 0
    /**
     * Resolved once when the ViewModel is created. If the configuration or its service mode is
     * null, the repository is null and the balance load skips the call.
     */
    var service : PaylaterRepository? = PaylaterConfiguration.config?.serviceMode?.getRepository()

    fun getBalanceUser(amount: Double) {
        // Runs concurrently with the paylater inquiry started by loadData. Any throw goes to
        // balanceCoroutineExceptionHandler, which clears the balance flag.
        viewModelScope.launch(balanceCoroutineExceptionHandler) {
            // The balance call runs on the repository's dispatcher. withContext then returns to
            // viewModelScope's main dispatcher, so the LiveData writes below can assign value
            // directly.
            val balanceResponse = service?.let { withContext(it.dispatcher) { UserBalanceCall()() } }
            // A missing repository or balance becomes 0.0. For example, with amount 25000.0 this
            // yields an insufficient-balance event carrying 0.
            val balanceValue = balanceResponse?.balance ?: 0.0
            balance = balanceValue.toInt()
            currentUserBalance = balance
            // The balance is truncated to Int before it is compared with the Double amount. A
            // balance of 10000.9 becomes 10000, which fails for an amount of 10000.5 and passes
            // for 10000.0.
            if (balance >= amount) {
                isPayWithBalanceOk = true
                _liveBalanceUser.value = EventData(data = balance)
            }
            else {
                isPayWithBalanceOk = false
                _liveBalanceUserInsufficient.value = EventData(message = "", data = balance)
            }
        }
    }

    /**
     * Only an ACTIVE status marks pay-later usable and emits livePaylaterUserInfo. Non-active user
     * states arrive as bad requests and are classified by paylaterCoroutineExceptionHandler.
     */
    fun getPaylaterUserInfo(inquiryId: String, amount: Double) {
        viewModelScope.launch(paylaterCoroutineExceptionHandler) {
            val response = service?.fetchPaylaterInquiry(inquiryId = inquiryId, amount = amount)

            val model = response!!.body()!!
            when (model.status) {
                PaylaterUserStatus.ACTIVE -> {
                    isPayWithPaylaterOk = true
                    _livePaylaterUserInfo.value = EventData(data = Unit)
                }
                else -> {
                }
            }
        }
    }

    /**
     * Used by loadData when the acquirer has pay-later off. It emits the disabled event and clears
     * the flag, so doPayment never picks pay-later.
     */
    fun setPaylaterNotAvailable() {
        _livePaylaterDisabled.value = EventData()
        isPayWithPaylaterOk = false
    }

    /**
     * Only tells the screen which option to show as selected; unlike setSelectedPayment, it
     * changes neither currentPaymentMethod nor readiness. A null argument re-emits the current
     * method, and any method other than PAYLATER counts as balance.
     */
    fun setPayment(paymentMethod: PaymentMethod? = null) {
        val paymentSelect: PaymentMethod = paymentMethod ?: currentPaymentMethod
        if (paymentSelect == PaymentMethod.PAYLATER) {
            _livePaymentPaylaterSelected.value = EventData(data = paymentSelect)
        } else {
            _livePaymentBalanceSelected.value = EventData(data = paymentSelect)
        }
    }

    /**
     * This is the call that switches methods, and the readiness checks in doPayment depend on it.
     * For example, PAYLATER after an ACTIVE inquiry emits the pay-later confirm event and then
     * livePaymentReady; BALANCE after a short balance emits livePaymentNotReady.
     */
    fun setSelectedPayment(paymentMethod: PaymentMethod) {
        currentPaymentMethod = paymentMethod
        if (paymentMethod == PaymentMethod.PAYLATER) {
            _livePaymentPaylaterConfirmSelected.value = EventData(data = paymentMethod)
        } else {
            _livePaymentBalanceConfirmSelected.value = EventData(data = paymentMethod)
        }
        if (isPaymentAvailable(paymentMethod)) {
            _livePaymentReady.value = EventData(data = paymentMethod)
        } else {
            _livePaymentNotReady.value = EventData(data = paymentMethod)
        }
    }

    /**
     * At most one branch can fire, because each check requires a different currentPaymentMethod.
     * If the chosen method's load failed or was insufficient, nothing is emitted.
     */
    fun doPayment() {
        if (isPayWithBalanceOk())
            _liveBalancePaymentSelected.value = EventData(data = true)
        else if (isPayWithPaylaterOk())
            _livePaylaterPaymentSelected.value = EventData(data = true)
    }

    /**
     * Each is created on first access, whether from a setter in this class or from an observer
     * through its read-only getter below.
     */
    private val _livePaymentPaylaterConfirmSelected by lazy { MutableLiveData<EventData<PaymentMethod>>() }
    private val _livePaymentBalanceConfirmSelected by lazy { MutableLiveData<EventData<PaymentMethod>>() }
    private val _livePaymentPaylaterSelected by lazy { MutableLiveData<EventData<PaymentMethod>>() }
    private val _livePaymentBalanceSelected by lazy { MutableLiveData<EventData<PaymentMethod>>() }
    private val _livePaymentReady by lazy { MutableLiveData<EventData<PaymentMethod>>() }
    private val _livePaymentNotReady by lazy { MutableLiveData<EventData<PaymentMethod>>() }
    private val _liveBalanceBadRequest by lazy { MutableLiveData<EventData<String>>() }
    private val _liveTokenInvalid by lazy { MutableLiveData<EventData<String>>() }
    private val _livePaylaterBadRequest by lazy { MutableLiveData<EventData<BadRequestResponse>>() }
    private val _liveBalanceUser by lazy { MutableLiveData<EventData<Int>>() }
    private val _liveBalanceUserInsufficient by lazy { MutableLiveData<EventData<Int>>() }
    private val _livePaylaterTransactionIsNotAllowed by lazy { MutableLiveData<EventData<String>>() }
    private val _livePaylaterInactive by lazy { MutableLiveData<EventData<Unit>>() }
    private val _livePaylaterUnregistered by lazy { MutableLiveData<EventData<Unit>>() }
    private val _livePaylaterUserInfo by lazy { MutableLiveData<EventData<Unit>>() }
    private val _livePaylaterInProcess by lazy { MutableLiveData<EventData<InquiryErrorMessageData>>() }
    private val _livePaylaterRejected by lazy { MutableLiveData<EventData<InquiryErrorMessageData>>() }
    private val _livePaylaterBlocked by lazy { MutableLiveData<EventData<InquiryErrorMessageData>>() }
    private val _livePaylaterDisabled by lazy { MutableLiveData<EventData<Unit>>() }
    private val _livePinIncorrect by lazy { MutableLiveData<EventData<Unit>>() }
    private val _liveBalancePaymentSelected by lazy { MutableLiveData<EventData<Boolean>>() }
    val _livePaylaterPaymentSelected by lazy { MutableLiveData<EventData<Boolean>>() }
    private val _liveCallbackErrorAccountLocked by lazy { MutableLiveData<EventData<Unit>>() }
    private val _liveCallbackErrorTenor by lazy { MutableLiveData<EventData<Unit>>() }
    private val _liveCallbackSuccessUpdateTrx by lazy { MutableLiveData<EventData<ArgsData>>() }
    private val _liveCallbackPendingUpdateTrx by lazy { MutableLiveData<EventData<ArgsData>>() }
    private val _liveCallbackErrorUpdateTrx by lazy { MutableLiveData<EventData<Unit>>() }
    private val _liveCallbackBackgroundUpdateTrx by lazy { MutableLiveData<EventData<Unit>>() }
    private val _liveCallbackOtherTrxStatus by lazy { MutableLiveData<EventData<Unit>>() }
    private val _liveCallbackErrorTrxStatus by lazy { MutableLiveData<EventData<Unit>>() }

    /**
     * Routes the activate button using the error saved by the last pay-later bad request. With
     * nothing saved, or an unlisted code, it falls back to the unregistered event.
     */
    fun isBtnActivatePressed() {
        val errorCode = inquiryErrorMessageData?.errorCode
        if (errorCode == PaylaterUserStatus.UNREGISTERED.name) {
            _livePaylaterUnregistered.value = EventData(data = Unit)
        } else if (errorCode == PaylaterUserStatus.IN_PROCESS.name) {
            _livePaylaterInProcess.value = EventData(data = inquiryErrorMessageData)
        } else if (errorCode == PaylaterUserStatus.REJECTED.name) {
            // Reapply must be exactly the string "true". Any other value, including null, shows
            // the rejected state with the saved details.
            if (inquiryErrorMessageData?.reapply == "true") {
                _livePaylaterUnregistered.value = EventData(data = Unit)
            } else {
                _livePaylaterRejected.value = EventData(data = inquiryErrorMessageData)
            }
        } else if (errorCode == PaylaterUserStatus.BLOCKED.name) {
            _livePaylaterBlocked.value = EventData(data = inquiryErrorMessageData)
        } else {
            _livePaylaterUnregistered.value = EventData(data = Unit)
        }
    }

    /**
     * Maps a module callback code to one event. Only the success and pending cases carry the
     * transaction id, amount and status; the other cases ignore them.
     */
    fun callBackPaylater(moduleEvent: ModuleEvent) {
        // Built for every event before the when. If moduleEvent.data is null, all three fields are
        // null.
        val args = ArgsData(
            moduleEvent.data?.transactionId,
            moduleEvent.data?.amount,
            moduleEvent.data?.status,
        )
        when (moduleEvent.eventCode) {
            CallbackCode.ON_ERROR_ACCOUNT_LOCKED -> {
                _liveCallbackErrorAccountLocked.value = EventData(data = Unit)
            }
            CallbackCode.ON_ERROR_TENOR -> {
                _liveCallbackErrorTenor.value = EventData(data = Unit)
            }
            CallbackCode.ON_SUCCESS_UPDATE_TRX -> {
                _liveCallbackSuccessUpdateTrx.value = EventData(data = args)
            }
            CallbackCode.ON_PENDING_UPDATE_TRX -> {
                _liveCallbackPendingUpdateTrx.value = EventData(data = args)
            }
            CallbackCode.ON_ERROR_UPDATE_TRX -> {
                _liveCallbackErrorUpdateTrx.value = EventData(data = Unit)
            }
            CallbackCode.ON_BACKGROUND_UPDATE_TRX -> {
                _liveCallbackBackgroundUpdateTrx.value = EventData(data = Unit)
            }
            CallbackCode.ON_OTHER_TRX_STATUS -> {
                _liveCallbackOtherTrxStatus.value = EventData(data = Unit)
            }
            CallbackCode.ON_ERROR_TRX_STATUS -> {
                _liveCallbackErrorTrxStatus.value = EventData(data = Unit)
            }
            else -> {
                // Unlisted codes are reported the same way as ON_ERROR_TRX_STATUS.
                _liveCallbackErrorTrxStatus.value = EventData(data = Unit)
            }
        }
    }

    /**
     * True only when the balance load found enough funds and BALANCE is the current method.
     */
    fun isPayWithBalanceOk(): Boolean {
        return isPayWithBalanceOk && currentPaymentMethod == PaymentMethod.BALANCE
    }

    /**
     * True only when the inquiry returned ACTIVE and PAYLATER is the current method.
     */
    fun isPayWithPaylaterOk(): Boolean {
        return isPayWithPaylaterOk && currentPaymentMethod == PaymentMethod.PAYLATER
    }

    /**
     * Truncated balance from the last successful load. It stays 0 until then and is not reset when
     * a later load fails.
     */
    var balance = 0

    /**
     * Set by PaylaterExceptionHandler from the first error detail and read by
     * isBtnActivatePressed. It keeps the last saved error until a later detailed bad request
     * replaces it.
     */
    var inquiryErrorMessageData: InquiryErrorMessageData? = null

    /**
     * Read-only views that observers subscribe to; the matching private fields are the only
     * writers.
     */
    val livePaymentPaylaterConfirmSelected: LiveData<EventData<PaymentMethod>> get() = _livePaymentPaylaterConfirmSelected
    val livePaymentBalanceConfirmSelected: LiveData<EventData<PaymentMethod>> get() = _livePaymentBalanceConfirmSelected
    val livePaymentPaylaterSelected: LiveData<EventData<PaymentMethod>> get() = _livePaymentPaylaterSelected
    val livePaymentBalanceSelected: LiveData<EventData<PaymentMethod>> get() = _livePaymentBalanceSelected
    val livePaymentReady: LiveData<EventData<PaymentMethod>> get() = _livePaymentReady
    val livePaymentNotReady: LiveData<EventData<PaymentMethod>> get() = _livePaymentNotReady
    val liveBalanceBadRequest: LiveData<EventData<String>> get() = _liveBalanceBadRequest
    val liveTokenInvalid: LiveData<EventData<String>> get() = _liveTokenInvalid
    val livePaylaterBadRequest: LiveData<EventData<BadRequestResponse>> get() = _livePaylaterBadRequest
    val liveBalanceUser: LiveData<EventData<Int>> get() = _liveBalanceUser
    val liveBalanceUserInsufficient: LiveData<EventData<Int>> get() = _liveBalanceUserInsufficient
    val livePaylaterTransactionIsNotAllowed: LiveData<EventData<String>> get() = _livePaylaterTransactionIsNotAllowed
    val livePaylaterInactive: LiveData<EventData<Unit>> get() = _livePaylaterInactive
    val livePaylaterUnregistered: LiveData<EventData<Unit>> get() = _livePaylaterUnregistered
    val livePaylaterUserInfo: LiveData<EventData<Unit>> get() = _livePaylaterUserInfo
    val livePaylaterInProcess: LiveData<EventData<InquiryErrorMessageData>> get() = _livePaylaterInProcess
    val livePaylaterRejected: LiveData<EventData<InquiryErrorMessageData>> get() = _livePaylaterRejected
    val livePaylaterBlocked: LiveData<EventData<InquiryErrorMessageData>> get() = _livePaylaterBlocked
    val livePaylaterDisabled: LiveData<EventData<Unit>> get() = _livePaylaterDisabled
    val livePinIncorrect: LiveData<EventData<Unit>> get() = _livePinIncorrect
    val liveBalancePaymentSelected: LiveData<EventData<Boolean>> get() = _liveBalancePaymentSelected
    val livePaylaterPaymentSelected: LiveData<EventData<Boolean>> get() = _livePaylaterPaymentSelected
    val liveCallbackErrorAccountLocked: LiveData<EventData<Unit>> get() = _liveCallbackErrorAccountLocked
    val liveCallbackErrorTenor: LiveData<EventData<Unit>> get() = _liveCallbackErrorTenor
    val liveCallbackSuccessUpdateTrx: LiveData<EventData<ArgsData>> get() = _liveCallbackSuccessUpdateTrx
    val liveCallbackPendingUpdateTrx: LiveData<EventData<ArgsData>> get() = _liveCallbackPendingUpdateTrx
    val liveCallbackErrorUpdateTrx: LiveData<EventData<Unit>> get() = _liveCallbackErrorUpdateTrx
    val liveCallbackBackgroundUpdateTrx: LiveData<EventData<Unit>> get() = _liveCallbackBackgroundUpdateTrx
    val liveCallbackOtherTrxStatus: LiveData<EventData<Unit>> get() = _liveCallbackOtherTrxStatus
    val liveCallbackErrorTrxStatus: LiveData<EventData<Unit>> get() = _liveCallbackErrorTrxStatus

    /**
     * Compares a new total with the stored truncated balance and reuses the balance events, but it
     * emits the truncated total rather than the balance. For example, a balance of 50000 and a
     * total of 50000.5 emit insufficient with 50000. It leaves isPayWithBalanceOk unchanged.
     */
    fun validateTotalAmount(totalAmount: Double) {
        if (totalAmount > balance) {
            _liveBalanceUserInsufficient.value = EventData(data = totalAmount.toInt())
        } else {
            _liveBalanceUser.value = EventData(data = totalAmount.toInt())
        }
    }
}
