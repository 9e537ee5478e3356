/*
 * Serves as a no-argument factory returning a new MutableLiveData that delivers EventData wrapping
 * an OTPErrorConverter.OtpErrorAction, empty until first set.
 */
package com.jaldezo.qrissdk.ui.qrconfirmation

import androidx.lifecycle.MutableLiveData
import com.jaldezo.qrissdk.helper.data.EventData
import com.jaldezo.qrissdk.helper.data.otp.OTPErrorConverter

internal object OtpErrorLiveDataFactory : () -> MutableLiveData<EventData<OTPErrorConverter.OtpErrorAction>> {
    override fun invoke() = MutableLiveData<EventData<OTPErrorConverter.OtpErrorAction>>()
}
