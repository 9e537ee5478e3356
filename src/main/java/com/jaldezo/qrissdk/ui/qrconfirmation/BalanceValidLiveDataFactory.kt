/*
 * Acts as a no-argument function that returns a new, empty MutableLiveData of EventData-wrapped
 * Boolean values.
 */
package com.jaldezo.qrissdk.ui.qrconfirmation

import androidx.lifecycle.MutableLiveData
import com.jaldezo.qrissdk.helper.data.EventData

internal object BalanceValidLiveDataFactory : () -> MutableLiveData<EventData<Boolean>> {
    override fun invoke() = MutableLiveData<EventData<Boolean>>()
}
