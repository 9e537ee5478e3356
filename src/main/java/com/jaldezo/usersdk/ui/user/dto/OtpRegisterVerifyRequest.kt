/*
 * Holds an optional phone number, null by default, under the JSON key phoneNumber, and can be
 * passed as a Parcelable.
 */
package com.jaldezo.usersdk.ui.user.dto

import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class OtpRegisterVerifyRequest(
    @Json(name = "phoneNumber")
    val phoneNumber: String? = null
):Parcelable
