/*
 * Keeps one LiveData stream per error kind, plus the handler that fills them. Coroutines launched
 * with exceptionHandler in their context report their failures here. Each stream is built by its
 * factory object on first access.
 */
package unnamed

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.jaldezo.qrissdk.helper.data.EventData
import java.util.regex.Pattern
import kotlinx.coroutines.CoroutineExceptionHandler

open class ErrorViewModel : ViewModel() {

    val liveError: MutableLiveData<EventData<String>> by lazy(LiveErrorFactory)
    val liveTimeout: MutableLiveData<EventData<String>> by lazy(LiveTimeoutFactory)
    val liveInvalidToken: MutableLiveData<EventData<String>> by lazy(LiveInvalidTokenFactory)
    val liveInvalidMerchant: MutableLiveData<EventData<String>> by lazy(LiveInvalidMerchantFactory)
    val liveErrorNetwork: MutableLiveData<EventData<String>> by lazy(LiveErrorNetworkFactory)
    val liveInvalidSdkToken: MutableLiveData<EventData<String>> by lazy(LiveInvalidSdkTokenFactory)

    /**
     * DOTALL lets the wildcards span line breaks, so a multi-line message that contains the phrase
     * still matches as a whole.
     */
    val invalidSdkToken = Pattern.compile(".*SDK token not valid.*", Pattern.DOTALL)

    val exceptionHandler: CoroutineExceptionHandler = ErrorExceptionHandler(this)
}
