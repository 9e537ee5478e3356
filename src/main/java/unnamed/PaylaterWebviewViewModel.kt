/*
 * Backs a payment webview screen. patchTransaction sends a transaction id and status through the
 * configured repository and turns the reply into one-shot events. A successful reply with a body
 * goes to successLiveData when its status maps to SUCCESS, and to failureLiveData otherwise. An
 * unsuccessful or empty reply, or a non-bad-request exception, goes to errorLiveData, while a bad
 * request goes to exceptionLiveData. The foreground flag is mirrored into SavedStateHandle so it
 * survives recreation.
 */
package unnamed

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.jaldezo.paylatersdk.paylater.viewdata.WebviewToResultData
import com.jaldezo.paylatersdk.paymentmethod.configuration.PaylaterConfiguration
import com.jaldezo.paylatersdk.util.enums.TransactionStatus
import com.jaldezo.paylatersdk.util.webview.JaldeZoWebviewViewModel
import com.jaldezo.qrissdk.helper.data.EventData
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch

class PaylaterWebviewViewModel(
    val savedStateHandle: SavedStateHandle
) : JaldeZoWebviewViewModel() {

    val resultLiveData by lazy { MutableLiveData<EventData<Unit>>() }
    val closeLiveData by lazy { MutableLiveData<EventData<Unit>>() }
    val progressLiveData by lazy {
        MutableLiveData<EventData<Unit>>()
    }

    /**
     * Null when there is no config, no service mode, or no repository. patchTransaction then
     * throws NullPointerException, which the handler turns into an error event.
     */
    var repository: PaylaterRepository? =
        PaylaterConfiguration.config?.serviceMode?.getRepository()

    /**
     * Restored from saved state; false on first creation.
     */
    var isOnForeground: Boolean = savedStateHandle.get<Boolean>("IsOnForeground") ?: false

    init {
        // the stored flag is read but its value is not kept
        savedStateHandle.get<Boolean>("IsAlreadyReceiveClose")
    }

    /**
     * Writes saved state and the field together so both stay in step.
     */
    fun updateOnForeground(isOnForeground: Boolean) {
        savedStateHandle.set("IsOnForeground", isOnForeground)
        this.isOnForeground = isOnForeground
    }

    val dataLiveData by lazy {
        MutableLiveData<EventData<Nothing>>()
    }
    val successLiveData by lazy {
        MutableLiveData<EventData<WebviewToResultData>>()
    }
    val failureLiveData by lazy {
        MutableLiveData<EventData<WebviewToResultData>>()
    }
    val exceptionLiveData by lazy {
        MutableLiveData<EventData<String?>>()
    }
    val errorLiveData by lazy {
        MutableLiveData<EventData<Unit>>()
    }

    fun patchTransaction(transactionId: Int, status: String) {
        // A BadRequestException posts its message; any other failure (timeout, I/O, no
        // repository) posts the same error event as an unsuccessful reply.
        val handler = CoroutineExceptionHandler { _, exception ->
            if (exception is BadRequestException) {
                exceptionLiveData.value = EventData(content = exception.localizedMessage)
            } else {
                errorLiveData.value = EventData(content = Unit)
            }
        }

        viewModelScope.launch(handler) {
            repository!!.patchTransaction(transactionId, status).let { res ->

                if (res.isSuccessful && res.body() != null) {
                    // Checked non-null just above, so this !! cannot throw.
                    val body = res.body()!!

                    val eventData = EventData(
                        content = WebviewToResultData(
                            body.totalPrice,
                            body.transactionId.toString()
                        )
                    )

                    // The numeric status is passed to fromCode as text, and every result other
                    // than SUCCESS is reported as a failure with the same price and id data.
                    val transactionStatus = TransactionStatus.fromCode(body.status.toString())

                    when (transactionStatus) {
                        TransactionStatus.SUCCESS -> successLiveData.value = eventData

                        else -> failureLiveData.value = eventData
                    }

                } else {
                    errorLiveData.value = EventData(content = Unit)
                }
            }
        }
    }
}
