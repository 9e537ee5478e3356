/*
 * Creates a new, empty MutableLiveData of Boolean events on each invocation, with no initial
 * value.
 */
package com.jaldezo.qrissdk.ui.qrconfirmation

import androidx.lifecycle.MutableLiveData
import com.jaldezo.qrissdk.helper.data.EventData

private object LivePaylaterSelectedFactory : () -> MutableLiveData<EventData<Boolean>> {
    override fun invoke(): MutableLiveData<EventData<Boolean>> {
       return MutableLiveData()
    }

}
