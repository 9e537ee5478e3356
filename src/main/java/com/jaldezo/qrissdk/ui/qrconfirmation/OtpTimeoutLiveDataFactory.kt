/*
 * Works as a () -> factory that returns a new MutableLiveData of EventData-wrapped String values
 * each time.
 */
package com.jaldezo.qrissdk.ui.qrconfirmation

import androidx.lifecycle.MutableLiveData
import com.jaldezo.qrissdk.helper.data.EventData

internal object OtpTimeoutLiveDataFactory : () -> MutableLiveData<EventData<String>> {
    override fun invoke() = MutableLiveData<EventData<String>>()
}
