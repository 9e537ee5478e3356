/*
 * Creates an empty, non-null-typed event LiveData that lazily backs loadingState.
 */
package unnamed

import androidx.lifecycle.MutableLiveData
import com.jaldezo.qrissdk.helper.data.EventData

object LoadingLiveDataFactory : () -> MutableLiveData<EventData<Any>> {
    override fun invoke(): MutableLiveData<EventData<Any>> = MutableLiveData()
}
