/*
 * Holds an optional phone number, OTP id and expiry, all null by default.
 */
package com.jaldezo.qrissdk.client.dto.transaction

import androidx.annotation.Keep

@Keep
data class Otp(
    val phoneNumber: String? = null,
    var otpId: Int? = null,
    var expiry: String? = null
)
