/*
 * Routes coroutine failures into the LiveData streams of an ErrorViewModel, so the UI can react to
 * each kind of failure on its own. Every exception is logged first. The branches of the when are
 * then tried in order, and only the first match posts an event.
 */
package unnamed

import android.util.Log
import com.jaldezo.qrissdk.helper.data.EventData
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class ErrorExceptionHandler(private val viewModel: ErrorViewModel) : AbstractCoroutineContextElement(
        CoroutineExceptionHandler), CoroutineExceptionHandler {


    override fun handleException(context: CoroutineContext, exception: Throwable) {
        Log.e("PaymentSdk", "Error: ${exception.message}")
        when {
            // Posts an event with no content, so observers get only the signal and never the
            // message.
            exception is InvalidTokenException -> {
                viewModel.liveInvalidToken.value = EventData()
            }
            exception is SocketTimeoutException -> {
                viewModel.liveTimeout.value = EventData("Timeout")
            }
            // An exact message match is checked before the pattern below. A BadRequestException
            // that matches neither falls through to the generic branch.
            exception is BadRequestException && exception.message.equals("merchant is not allowed") -> {
                viewModel.liveInvalidMerchant.value = EventData(exception.message!!)
            }
            exception is BadRequestException && viewModel.invalidSdkToken.matcher(exception.message.orEmpty()).matches() -> {
                viewModel.liveInvalidSdkToken.value = EventData(exception.message!!)
            }
            exception is UnknownHostException -> {
                viewModel.liveErrorNetwork.value = EventData(exception.message!!)
            }
            else -> {
                val msg = exception.message
                // Null or empty messages are dropped, so such failures reach no observer.
                if (msg != null && msg.isNotEmpty()) {
                    viewModel.liveError.value = EventData(msg)
                }
            }
        }
    }
}
