/*
 * Wraps one value of any type in a Parcelable, writing it with Parcel's generic value handling.
 */
package com.jaldezo.usersdk.ui.otp.viewdata

import android.os.Parcelable

import androidx.annotation.Keep

import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.RawValue

@Keep
@Parcelize
data class OtpVerifyData<T>(
    var data: @RawValue T
) : Parcelable
