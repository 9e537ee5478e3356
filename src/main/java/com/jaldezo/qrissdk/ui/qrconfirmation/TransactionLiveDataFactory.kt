/*
 * Each call creates a new MutableLiveData whose EventData wraps a nullable QrTransactionResponse,
 * so an event can be sent with null data.
 */
package com.jaldezo.qrissdk.ui.qrconfirmation

import androidx.lifecycle.MutableLiveData
import com.jaldezo.qrissdk.client.dto.transaction.QrTransactionResponse
import com.jaldezo.qrissdk.helper.data.EventData

internal object TransactionLiveDataFactory : () -> MutableLiveData<EventData<QrTransactionResponse?>> {
    override fun invoke() = MutableLiveData<EventData<QrTransactionResponse?>>()
}
