/*
 * Creates the empty stream behind liveTimeout, which receives socket-timeout events.
 */
package unnamed

import androidx.lifecycle.MutableLiveData
import com.jaldezo.qrissdk.helper.data.EventData

object LiveTimeoutFactory : () -> MutableLiveData<EventData<String>> {
    override fun invoke() = MutableLiveData<EventData<String>>()
}
