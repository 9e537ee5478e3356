/*
 * Exposes lazily created LiveData streams for progress, errors, balance and results, plus a
 * handler that turns uncaught coroutine failures into events on them. Loaders such as
 * BalanceLoader read paymentService's dispatcher and write balanceLiveData. Coroutines launched
 * with exceptionHandler report failures to errorLiveData, or to liveInvalidToken for
 * InvalidTokenException.
 */
package unnamed

import androidx.lifecycle.MutableLiveData
import com.jaldezo.qrissdk.client.dto.newbalance.NewBalanceResponse
import com.jaldezo.qrissdk.helper.data.EventData
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class PaymentViewModel(
    transactionService: TransactionRepository,
    val paymentService: PaymentClientHolder
) : ErrorViewModel() {

    /**
     * InvalidTokenException emits on liveInvalidToken. Any other failure emits its message on
     * errorLiveData, a null message as "".
     */
    val exceptionHandler: CoroutineExceptionHandler = object : AbstractCoroutineContextElement(CoroutineExceptionHandler),
        CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            if (exception is InvalidTokenException) {
                liveInvalidToken.value = EventData()
            } else
                errorLiveData.value = EventData(exception.message.orEmpty())
        }
    }

    /**
     * Each stream is built on first read. Because lazy synchronizes by default, concurrent first
     * reads still share one instance.
     */
    val inProcessLiveData: MutableLiveData<EventData<Boolean>> by lazy {
        MutableLiveData<EventData<Boolean>>()
    }

    val errorLiveData: MutableLiveData<EventData<String>> by lazy {
        MutableLiveData<EventData<String>>()
    }

    val balanceLiveData: MutableLiveData<EventData<NewBalanceResponse>> by lazy {
        MutableLiveData<EventData<NewBalanceResponse>>()
    }

    val resultLiveData: MutableLiveData<EventData<Unit>> by lazy {
        MutableLiveData<EventData<Unit>>()
    }


}
