/*
 * Each call returns a separate MutableLiveData for EventData wrapping
 * QrConfirmationViewModel.ViewDataBundle, which holds no value until one is set.
 */
package com.jaldezo.qrissdk.ui.qrconfirmation

import androidx.lifecycle.MutableLiveData
import com.jaldezo.qrissdk.helper.data.EventData

internal object DetailTransactionLiveDataFactory : () -> MutableLiveData<EventData<QrConfirmationViewModel.ViewDataBundle>> {
    override fun invoke() = MutableLiveData<EventData<QrConfirmationViewModel.ViewDataBundle>>()
}
