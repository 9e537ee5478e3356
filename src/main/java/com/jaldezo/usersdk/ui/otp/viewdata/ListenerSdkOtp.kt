/*
 * Open, parcelable set of OTP callbacks whose default methods only log their own name under one
 * tag. Callers subclass it and override the events they need, and being Parcelable lets it travel
 * inside OtpArgs.
 */
package com.jaldezo.usersdk.ui.otp.viewdata

import android.os.Parcelable
import android.util.Log

import androidx.annotation.Keep

import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
open class ListenerSdkOtp : Parcelable {
    open fun onSuccess(data: Any, otpId: Long) {
        Log.d("JaldeZo", "onSuccess")
    }

    open fun onError(data: Any) {
        Log.d("JaldeZo", "onError")
    }

    open fun onUnAuthorized() {
        Log.d("JaldeZo", "onUnAuthorized")
    }

    open fun onBackPressed() {
        Log.d("JaldeZo", "onBackPressed")
    }

    open fun onOpen() {
        Log.d("JaldeZo", "onOpen")
    }

    open fun onResend() {
        Log.d("JaldeZo", "onResend")
    }

    open fun onOtpSubmitted() {
        Log.d("JaldeZo", "onOtpSubmitted")
    }
}
