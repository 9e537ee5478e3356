/*
 * Acts as the CoroutineExceptionHandler that the view model passes to launch, turning payment
 * failures into its LiveData events. Token and server errors post their message, bad requests post
 * the response body to a PIN-mismatch, PIN-locked or generic event, and unknown-host or timeout
 * errors post a network event.
 */
package unnamed

import com.jaldezo.qrissdk.helper.data.EventData
import kotlinx.coroutines.CoroutineExceptionHandler
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

class PaymentErrorHandler(private val viewModel: PaylaterEntryPinViewModel) :
    AbstractCoroutineContextElement(CoroutineExceptionHandler.Key), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, e: Throwable) {
        // Any other Throwable matches no branch, so it posts no event and observers see nothing.
        when (e) {
            is InvalidTokenException -> {
                viewModel.exceptionEvent.value = EventData(data = e.localizedMessage)
            }
            is BadRequestException -> {
                when {
                    // Only the first detail's code selects the event. A null or empty details list
                    // falls through to the generic event.
                    e.errorData.details?.firstOrNull()?.code == "PIN-NOT-MATCH" -> {
                        viewModel.pinMismatchEvent.value = EventData(data = e.errorData)
                    }
                    e.errorData.details?.firstOrNull()?.code == "PIN-SUBMIT-TEMPORARY-LOCK" -> {
                        viewModel.pinLockedEvent.value = EventData(data = e.errorData)
                    }
                    else -> {
                        viewModel.genericErrorEvent.value = EventData(data = e.errorData)
                    }
                }
            }
            is ServiceIOException -> {
                viewModel.serverErrorEvent.value = EventData(data = e.localizedMessage)
            }
            is UnknownHostException, is SocketTimeoutException -> {
                // Unit is only a signal; the event carries no detail.
                viewModel.networkErrorEvent.value = EventData(data = Unit)
            }
        }
    }
}
