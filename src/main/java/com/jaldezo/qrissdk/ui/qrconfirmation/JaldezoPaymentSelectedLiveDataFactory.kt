/*
 * Invoking this object yields a new MutableLiveData for EventData<Boolean>, which is empty until a
 * value is posted.
 */
package com.jaldezo.qrissdk.ui.qrconfirmation

import androidx.lifecycle.MutableLiveData
import com.jaldezo.qrissdk.helper.data.EventData

internal object JaldezoPaymentSelectedLiveDataFactory : () -> MutableLiveData<EventData<Boolean>> {
    override fun invoke() = MutableLiveData<EventData<Boolean>>()
}
