/*
 * Supplies a new, empty MutableLiveData for PIN error actions each time it is invoked, as a
 * no-argument function object.
 */
package com.jaldezo.qrissdk.ui.qrconfirmation

import androidx.lifecycle.MutableLiveData
import com.jaldezo.qrissdk.helper.data.EventData
import com.jaldezo.qrissdk.helper.data.pin.PinErrorConverter

private object LivePasswordErrorFactory: () -> MutableLiveData<EventData<PinErrorConverter.PinErrorAction>> {
    override fun invoke(): MutableLiveData<EventData<PinErrorConverter.PinErrorAction>> {
        return MutableLiveData()
    }
}
