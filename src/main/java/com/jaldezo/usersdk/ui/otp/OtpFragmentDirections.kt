/*
 * Builds the navigation action from the OTP fragment to the QR scan fragment. It pairs the action
 * id with an optional callback string passed in the arguments bundle.
 */
package com.jaldezo.usersdk.ui.otp

import android.os.Bundle

import androidx.navigation.NavDirections

import com.jaldezo.qrissdk.R

class OtpFragmentDirections private constructor() {
    data class ActionOtpFragmentToQrScanFragment(
        val callback: String? = null
    ) : NavDirections {
        override val actionId: Int = R.id.action_otpFragment_to_qrScanFragment

        override val arguments: Bundle
            get() {
            val result = Bundle()
            // A null callback is still written, so the "callback" key is always present.
            result.putString("callback", this.callback)
            return result
        }
    }

    companion object {
        fun actionOtpFragmentToQrScanFragment(callback: String? = null): NavDirections =
                ActionOtpFragmentToQrScanFragment(callback)
    }
}
