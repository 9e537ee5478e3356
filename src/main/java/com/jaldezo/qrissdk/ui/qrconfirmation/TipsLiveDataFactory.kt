/*
 * Each invocation constructs a new MutableLiveData whose EventData values are Doubles, and it
 * starts empty.
 */
package com.jaldezo.qrissdk.ui.qrconfirmation

import androidx.lifecycle.MutableLiveData
import com.jaldezo.qrissdk.helper.data.EventData

internal object TipsLiveDataFactory : () -> MutableLiveData<EventData<Double>> {
    override fun invoke() = MutableLiveData<EventData<Double>>()
}
