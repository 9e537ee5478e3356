/*
 * Creates the empty stream behind liveError, which receives generic error messages.
 */
package unnamed

import androidx.lifecycle.MutableLiveData
import com.jaldezo.qrissdk.helper.data.EventData

object LiveErrorFactory : () -> MutableLiveData<EventData<String>> {
    override fun invoke() = MutableLiveData<EventData<String>>()
}
