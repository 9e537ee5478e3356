/*
 * Creates a new MutableLiveData of PaymentMethod events on each call; it holds no value until one
 * is set.
 */
package com.jaldezo.qrissdk.ui.qrconfirmation

import androidx.lifecycle.MutableLiveData
import com.jaldezo.qrissdk.enums.PaymentMethod
import com.jaldezo.qrissdk.helper.data.EventData

private object LiveVoucherSelectedNotNullFactory : () -> MutableLiveData<EventData<PaymentMethod>> {
    override fun invoke(): MutableLiveData<EventData<PaymentMethod>> {
        return MutableLiveData<EventData<PaymentMethod>>()
    }
}
