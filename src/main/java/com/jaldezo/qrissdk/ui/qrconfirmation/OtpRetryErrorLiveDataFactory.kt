/*
 * Holds the same element type as the OTP error factory, but each call creates its own
 * MutableLiveData of EventData<OTPErrorConverter.OtpErrorAction>, not shared with any other.
 */
package com.jaldezo.qrissdk.ui.qrconfirmation

import androidx.lifecycle.MutableLiveData
import com.jaldezo.qrissdk.helper.data.EventData
import com.jaldezo.qrissdk.helper.data.otp.OTPErrorConverter

internal object OtpRetryErrorLiveDataFactory : () -> MutableLiveData<EventData<OTPErrorConverter.OtpErrorAction>> {
    override fun invoke() = MutableLiveData<EventData<OTPErrorConverter.OtpErrorAction>>()
}
