/*
 * Coroutine exception handler, registered under the key the caller passes. For any failure it
 * ignores the exception and emits a Unit event on progressLiveData.
 */
package unnamed

import com.jaldezo.qrissdk.helper.data.EventData
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class ErrorEventHandler(
    key: CoroutineContext.Key<*>,
    private val viewModel: PaylaterWebviewViewModel
) : AbstractCoroutineContextElement(key),
    CoroutineExceptionHandler {

    override fun handleException(context: CoroutineContext, exception: Throwable) {

           viewModel.progressLiveData.value = EventData(null, Unit)
    }
}
