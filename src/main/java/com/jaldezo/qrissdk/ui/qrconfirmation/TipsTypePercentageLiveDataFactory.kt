/*
 * Creates a new MutableLiveData whose EventData values are Strings, and can be used wherever a ()
 * -> MutableLiveData is expected.
 */
package com.jaldezo.qrissdk.ui.qrconfirmation

import androidx.lifecycle.MutableLiveData
import com.jaldezo.qrissdk.helper.data.EventData

internal object TipsTypePercentageLiveDataFactory : () -> MutableLiveData<EventData<String>> {
    override fun invoke() = MutableLiveData<EventData<String>>()
}
