/*
 * Each call returns a new MutableLiveData of EventData<Double>, which is empty until a value is
 * set.
 */
package com.jaldezo.qrissdk.ui.qrconfirmation

import androidx.lifecycle.MutableLiveData
import com.jaldezo.qrissdk.helper.data.EventData

internal object TotalAmountLiveDataFactory : () -> MutableLiveData<EventData<Double>> {
    override fun invoke() = MutableLiveData<EventData<Double>>()
}
