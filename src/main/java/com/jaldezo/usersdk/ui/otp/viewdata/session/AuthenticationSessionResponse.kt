/*
 * Moshi-mapped session reply in which isUserExist has no default value, while every other field
 * defaults to null when absent.
 */
package com.jaldezo.usersdk.ui.otp.viewdata.session

import com.squareup.moshi.Json

data class AuthenticationSessionResponse(
    @Json(name = "phoneNumber")
    val phoneNumber: String? = null,
    @Json(name = "isUserExist")
    val isUserExist: UserExist,
    @Json(name = "lastState")
    val lastState: LastState? = null,
    @Json(name = "registrationId")
    val registrationId: Long? = null,
    @Json(name = "accessSessionId")
    val accessSessionId: String? = null,
)
