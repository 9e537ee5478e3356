/*
 * Can be passed as a () -> factory; each call makes a new MutableLiveData carrying
 * EventData-wrapped Double values.
 */
package com.jaldezo.qrissdk.ui.qrconfirmation

import androidx.lifecycle.MutableLiveData
import com.jaldezo.qrissdk.helper.data.EventData

internal object DiscountCalculatedLiveDataFactory : () -> MutableLiveData<EventData<Double>> {
    override fun invoke() = MutableLiveData<EventData<Double>>()
}
