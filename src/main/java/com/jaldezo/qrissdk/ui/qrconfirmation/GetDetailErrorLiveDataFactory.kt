/*
 * Acts as a function object that creates a new MutableLiveData of EventData<Boolean> each time it
 * is invoked.
 */
package com.jaldezo.qrissdk.ui.qrconfirmation

import androidx.lifecycle.MutableLiveData
import com.jaldezo.qrissdk.helper.data.EventData

internal object GetDetailErrorLiveDataFactory : () -> MutableLiveData<EventData<Boolean>> {
    override fun invoke() = MutableLiveData<EventData<Boolean>>()
}
