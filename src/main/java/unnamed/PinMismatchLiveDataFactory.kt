/*
 * Creates an empty event LiveData; serves as the lazy initializer for pinMismatchEvent.
 */
package unnamed

import androidx.lifecycle.MutableLiveData
import com.jaldezo.qrissdk.helper.data.EventData

object PinMismatchLiveDataFactory : () -> MutableLiveData<EventData<Any?>> {
    override fun invoke(): MutableLiveData<EventData<Any?>> = MutableLiveData()
}
