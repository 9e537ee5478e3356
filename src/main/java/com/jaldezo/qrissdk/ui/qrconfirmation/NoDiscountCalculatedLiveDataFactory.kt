/*
 * Creates a new MutableLiveData of EventData<Double> on every call and can be supplied wherever a
 * () -> MutableLiveData is expected.
 */
package com.jaldezo.qrissdk.ui.qrconfirmation

import androidx.lifecycle.MutableLiveData
import com.jaldezo.qrissdk.helper.data.EventData

internal object NoDiscountCalculatedLiveDataFactory : () -> MutableLiveData<EventData<Double>> {
    override fun invoke() = MutableLiveData<EventData<Double>>()
}
