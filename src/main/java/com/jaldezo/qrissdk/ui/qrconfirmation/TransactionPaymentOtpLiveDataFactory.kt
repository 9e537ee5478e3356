/*
 * Returns a fresh MutableLiveData of EventData wrapping a nullable QrTransactionOtpResponse, so an
 * event can carry null when a response body is absent.
 */
package com.jaldezo.qrissdk.ui.qrconfirmation

import androidx.lifecycle.MutableLiveData
import com.jaldezo.qrissdk.client.dto.transactionpayment.QrTransactionOtpResponse
import com.jaldezo.qrissdk.helper.data.EventData

internal object TransactionPaymentOtpLiveDataFactory : () -> MutableLiveData<EventData<QrTransactionOtpResponse?>> {
    override fun invoke() = MutableLiveData<EventData<QrTransactionOtpResponse?>>()
}
