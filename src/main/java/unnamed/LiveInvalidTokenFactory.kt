/*
 * Creates the empty stream behind liveInvalidToken, which receives InvalidTokenException signals.
 */
package unnamed

import androidx.lifecycle.MutableLiveData
import com.jaldezo.qrissdk.helper.data.EventData

object LiveInvalidTokenFactory : () -> MutableLiveData<EventData<String>> {
    override fun invoke() = MutableLiveData<EventData<String>>()
}
