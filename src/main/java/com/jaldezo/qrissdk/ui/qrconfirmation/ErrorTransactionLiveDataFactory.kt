/*
 * Returns a fresh MutableLiveData whose EventData payload is a nullable String, so it can hold an
 * event with null data.
 */
package com.jaldezo.qrissdk.ui.qrconfirmation

import androidx.lifecycle.MutableLiveData
import com.jaldezo.qrissdk.helper.data.EventData

internal object ErrorTransactionLiveDataFactory : () -> MutableLiveData<EventData<String?>> {
    override fun invoke() = MutableLiveData<EventData<String?>>()
}
