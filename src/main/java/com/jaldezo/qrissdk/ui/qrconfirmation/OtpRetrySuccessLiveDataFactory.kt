/*
 * Creates a fresh MutableLiveData of EventData<RetryOtpResponse> on each call, and it has no value
 * until one is assigned.
 */
package com.jaldezo.qrissdk.ui.qrconfirmation

import androidx.lifecycle.MutableLiveData
import com.jaldezo.qrissdk.helper.data.EventData
import unnamed.RetryOtpResponse

internal object OtpRetrySuccessLiveDataFactory : () -> MutableLiveData<EventData<RetryOtpResponse>> {
    override fun invoke() = MutableLiveData<EventData<RetryOtpResponse>>()
}
