/*
 * Creates a new, empty MutableLiveData of String events on each invocation; its value starts null.
 */
package com.jaldezo.qrissdk.ui.qrconfirmation

import androidx.lifecycle.MutableLiveData
import com.jaldezo.qrissdk.helper.data.EventData

private object LivePinErrorFactory : () -> MutableLiveData<EventData<String>> {
    override fun invoke(): MutableLiveData<EventData<String>> {
        return MutableLiveData()
    }

}
