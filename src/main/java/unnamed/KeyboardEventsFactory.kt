/*
 * Supplies a new, empty LiveData for keyboard events, used as a lazy initializer.
 */
package unnamed

import androidx.lifecycle.MutableLiveData
import com.jaldezo.qrissdk.component.JaldezoSdkKeyboardEvent

object KeyboardEventsFactory : () -> MutableLiveData<JaldezoSdkKeyboardEvent> {
    override fun invoke() = MutableLiveData<JaldezoSdkKeyboardEvent>()

}
