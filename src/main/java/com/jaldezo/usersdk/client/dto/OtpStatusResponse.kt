/*
 * Carries an OTP status reply decoded by Moshi from JSON, where a missing field falls back to its
 * default (zero counts, unlocked, SMS), and can be passed between Android components as a
 * Parcelable.
 */
package com.jaldezo.usersdk.client.dto

import android.os.Parcelable
import androidx.annotation.Keep
import com.jaldezo.usersdk.enums.OtpMechanism
import com.squareup.moshi.Json
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class OtpStatusResponse(
    @Json(name = "attemptRetryIn") val attemptRetryIn: Long = 0,
    @Json(name = "attemptCount") val attemptCount: Long = 0,
    @Json(name = "limitRetryIn") val limitRetryIn: Long = 0,
    @Json(name = "limitCount") val limitCount: Long = 0,
    @Json(name = "isLocked") val isLocked: Boolean = false,
    @Json(name = "mechanism") val mechanism: OtpMechanism = OtpMechanism.SMS,
): Parcelable
