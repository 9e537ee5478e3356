/*
 * Parcelable result of an OTP send, nesting the OTP status returned alongside it.
 */
package com.jaldezo.usersdk.client.dto

import android.os.Parcelable

import androidx.annotation.Keep

import com.squareup.moshi.Json

import kotlinx.parcelize.Parcelize

/**
 * Defaults give an empty phone number, zero counts and null expiry and status when arguments are
 * omitted.
 */
@Parcelize
@Keep
data class OtpResendResponse(
    @Json(name = "phoneNumber")
    val phoneNumber: String = "",

    @Json(name = "referenceNumber")
    val referenceNumber: Long = 0,

    @Json(name = "expiry")
    val expiry: String? = null,

    @Json(name = "requestCount")
    val requestCount: Long = 0,

    @Json(name = "otpStatus")
    val otpStatus: OtpStatusResponse? = null
) : Parcelable
