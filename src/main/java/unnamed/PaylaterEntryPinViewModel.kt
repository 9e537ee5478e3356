package unnamed

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jaldezo.paylatersdk.paylater.viewdata.PinToWebviewData
import com.jaldezo.paylatersdk.paymentmethod.configuration.PaylaterConfiguration
import com.jaldezo.qrissdk.helper.data.EventData
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch

class PaylaterEntryPinViewModel : ViewModel() {
    /**
     * Turns uncaught coroutine failures into the error events below by writing through this view
     * model.
     */
    val exceptionHandler: CoroutineExceptionHandler = PaymentErrorHandler(this)


    /**
     * Checkout inputs read by CreatePaymentCoroutine. Set them before it runs, since the defaults
     * are empty strings and a tip amount of "0".
     */
    var productCode: String = ""
    var inquiryId: String = ""
    var totalAmount: String = ""

    var tipAmount: String = "0"
    var tenor: String = ""
    var pin: String = ""
    var promoCode: String? = null
    var farePrice: String = ""
    var discountPaymentCode: Pair<Double, String>? = null


    /**
     * Each LiveData is built by its factory object on first access, so an unobserved event is
     * never allocated.
     */
    val loadingState: MutableLiveData<EventData<Any>> by lazy(LoadingLiveDataFactory)

    val paylaterWebViewEvent: MutableLiveData<EventData<PinToWebviewData>> by lazy(
        PaylaterWebViewLiveDataFactory
    )

    val paylaterNoUrlEvent
            by lazy(PaylaterNoUrlLiveDataFactory)

    val serverErrorEvent
            by lazy(ServerErrorLiveDataFactory)

    val networkErrorEvent
            by lazy(NetworkErrorLiveDataFactory)

    val pinMismatchEvent
            by lazy(PinMismatchLiveDataFactory)

    val pinLockedEvent
            by lazy(PinLockedLiveDataFactory)

    val exceptionEvent
            by lazy(ExceptionLiveDataFactory)

    val genericErrorEvent
            by lazy(GenericErrorLiveDataFactory)

    /**
     * Creates the paylater transaction with the PIN through the configured service's repository;
     * failures reach the events above through exceptionHandler.
     */
    fun createPayment(pin: String) {
        viewModelScope.launch(exceptionHandler) {
            CreatePaymentCoroutine(PaylaterConfiguration.config?.serviceMode?.getRepository(), this@PaylaterEntryPinViewModel, pin)()
        }
    }

}
