/*
 * Invoking this object yields a distinct MutableLiveData of EventData<Boolean>, which holds no
 * value initially.
 */
package com.jaldezo.qrissdk.ui.qrconfirmation

import androidx.lifecycle.MutableLiveData
import com.jaldezo.qrissdk.helper.data.EventData

internal object TipsTypeAnyLiveDataFactory : () -> MutableLiveData<EventData<Boolean>> {
    override fun invoke() = MutableLiveData<EventData<Boolean>>()
}
