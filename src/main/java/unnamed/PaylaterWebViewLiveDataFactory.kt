/*
 * Creates the event LiveData behind paylaterWebViewEvent, typed so observers get PinToWebviewData
 * without casting.
 */
package unnamed

import androidx.lifecycle.MutableLiveData
import com.jaldezo.paylatersdk.paylater.viewdata.PinToWebviewData
import com.jaldezo.qrissdk.helper.data.EventData

object PaylaterWebViewLiveDataFactory : () -> MutableLiveData<EventData<PinToWebviewData>> {
    override fun invoke(): MutableLiveData<EventData<PinToWebviewData>> = MutableLiveData()
}
