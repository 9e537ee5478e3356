package com.jaldezo.usersdk.helper

import android.content.Context

import androidx.annotation.Keep

/**
 * Both fields are nullable, but JaldeZoUser.execute requires a non-null context.
 */
@Keep
data class UserAuth(
    val context: Context?,
    val authorizationToken: String?
)
