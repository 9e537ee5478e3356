/*
 * Parcelable request body naming the OTP delivery mechanism, which defaults to SMS.
 */
package com.jaldezo.usersdk.client.dto

import android.os.Parcelable

import androidx.annotation.Keep

import com.jaldezo.usersdk.enums.OtpMechanism
import com.squareup.moshi.Json

import kotlinx.parcelize.Parcelize

@Parcelize
@Keep
open class OtpResendRequest(@field:Json(name = "mechanism") var mechanism: OtpMechanism = OtpMechanism.SMS) : Parcelable
