/*
 * Holds the LiveData that paylater screens observe and a coroutine exception handler that routes
 * failures into them.
 */
package unnamed

import androidx.lifecycle.MutableLiveData
import com.jaldezo.qrissdk.client.dto.paylaterlimit.QrPaylaterMethodInquiryResponse
import com.jaldezo.qrissdk.helper.data.EventData
import kotlinx.coroutines.CoroutineExceptionHandler

class PaylaterViewModel(val qrService: QrisRepository) : ErrorViewModel() {
    /**
     * Each LiveData is created on first access through lazy, so the handler and the inquiry
     * extension share the same instances.
     */
    val responseLiveData by lazy { MutableLiveData<EventData<Any?>>() }
    val limitLiveData by lazy { MutableLiveData<EventData<QrPaylaterMethodInquiryResponse>>() }
    val errorLiveData by lazy { MutableLiveData<EventData<String>>() }
    val eventLiveData by lazy { MutableLiveData<EventData<Any?>>() }

    @Suppress("JoinDeclarationAndAssignment")
    val exceptionHandler: CoroutineExceptionHandler
    init {
        // Only the two exact BadRequest messages reach limitLiveData, and any other
        // BadRequestException posts nothing; every other throwable posts its message to
        // errorLiveData, or an empty string when the message is null.
        exceptionHandler = CoroutineExceptionHandler { _, throwable ->
            when (throwable) {
                is InvalidTokenException -> liveInvalidToken.value = EventData()
                is BadRequestException -> {
                    if (throwable.message == "Account paylater not active" || throwable.message == "Transaction amount is below the minimum paylater limit") {
                        limitLiveData.value = EventData(throwable.message!!)
                    }
                }
                else -> errorLiveData.value = EventData(throwable.message.orEmpty())
            }
        }
    }
}
