/*
 * Creates the empty stream behind liveErrorNetwork, which receives unknown-host failures.
 */
package unnamed

import androidx.lifecycle.MutableLiveData
import com.jaldezo.qrissdk.helper.data.EventData

object LiveErrorNetworkFactory : () -> MutableLiveData<EventData<String>> {
    override fun invoke() = MutableLiveData<EventData<String>>()
}
