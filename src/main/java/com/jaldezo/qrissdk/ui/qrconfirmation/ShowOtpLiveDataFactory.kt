/*
 * Returns a newly constructed MutableLiveData of EventData<Boolean>, callable as a no-argument
 * function.
 */
package com.jaldezo.qrissdk.ui.qrconfirmation

import androidx.lifecycle.MutableLiveData
import com.jaldezo.qrissdk.helper.data.EventData

internal object ShowOtpLiveDataFactory : () -> MutableLiveData<EventData<Boolean>> {
    override fun invoke() = MutableLiveData<EventData<Boolean>>()
}
