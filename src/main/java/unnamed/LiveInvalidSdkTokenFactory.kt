/*
 * Creates the empty stream behind liveInvalidSdkToken, which receives bad requests matching the
 * token pattern.
 */
package unnamed

import androidx.lifecycle.MutableLiveData
import com.jaldezo.qrissdk.helper.data.EventData

object LiveInvalidSdkTokenFactory : () -> MutableLiveData<EventData<String>> {
    override fun invoke() = MutableLiveData<EventData<String>>()
}
