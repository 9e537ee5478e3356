/*
 * Carries an ads id, a phone number and a required Claim as an OtpResendRequest, with JSON keys
 * matching the property names and empty strings as defaults.
 */
package com.jaldezo.usersdk.ui.user.dto

import androidx.annotation.Keep
import com.jaldezo.usersdk.client.dto.OtpResendRequest
import com.squareup.moshi.Json
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class ResendRequest(
    @Json(name = "adsId")
    var adsId: String = "",

    @Json(name = "phoneNumber")
    var phoneNumber: String = "",

    @Json(name = "claim")
    var claim: Claim
) : OtpResendRequest()
