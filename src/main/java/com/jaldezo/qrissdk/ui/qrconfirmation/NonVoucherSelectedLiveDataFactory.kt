/*
 * Each invocation creates a new MutableLiveData whose EventData carries a PaymentMethod, and it
 * holds no value until one is set.
 */
package com.jaldezo.qrissdk.ui.qrconfirmation

import androidx.lifecycle.MutableLiveData
import com.jaldezo.qrissdk.enums.PaymentMethod
import com.jaldezo.qrissdk.helper.data.EventData

internal object NonVoucherSelectedLiveDataFactory : () -> MutableLiveData<EventData<PaymentMethod>> {
    override fun invoke() = MutableLiveData<EventData<PaymentMethod>>()
}
