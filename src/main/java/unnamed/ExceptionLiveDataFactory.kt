/*
 * Creates an empty event LiveData; serves as the lazy initializer for exceptionEvent.
 */
package unnamed

import androidx.lifecycle.MutableLiveData
import com.jaldezo.qrissdk.helper.data.EventData

object ExceptionLiveDataFactory : () -> MutableLiveData<EventData<Any?>> {
    override fun invoke(): MutableLiveData<EventData<Any?>> = MutableLiveData()
}
