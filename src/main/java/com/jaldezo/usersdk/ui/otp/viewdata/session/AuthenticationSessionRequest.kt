/*
 * Request body holding a phone number, serialized by Moshi under the key phoneNumber.
 */
package com.jaldezo.usersdk.ui.otp.viewdata.session

import com.squareup.moshi.Json

data class AuthenticationSessionRequest(
    @Json(name = "phoneNumber")
    val phoneNumber: String
)
