/*
 * Launches the user SDK activity. With a non-empty build type, it sets the co-brand from the
 * caller's context, stores the build type and token in the shared JaldeZoQris.SdkConfig, and then
 * starts JaldeZoSdkUserMainActivity. An empty build type throws instead.
 */
package com.jaldezo.usersdk.helper

import android.content.Context
import android.content.Intent

import androidx.annotation.Keep

import com.jaldezo.qrissdk.helper.JaldeZoQris
import com.jaldezo.usersdk.JaldeZoSdkUserMainActivity

@Keep
object JaldeZoUser {
    fun execute(
        userAuth: UserAuth,
        buildType: String
    ) {
        if (buildType.isNotEmpty()) {
            // The !! throws NullPointerException for a null context before any config is written,
            // so no activity starts.
            JaldeZoQris.setCoBrand(userAuth.context!!)
            // The HTTP layer (usersdk ConnectionFactory) reads both from JaldeZoQris.SdkConfig.
            JaldeZoQris.SdkConfig.buildType = buildType
            // A null token is stored as an empty string.
            JaldeZoQris.SdkConfig.authorizationToken = userAuth.authorizationToken.orEmpty()
            userAuth.context.startActivity(
                Intent(
                    userAuth.context,
                    JaldeZoSdkUserMainActivity::class.java
                ),
            )
        } else {
            throw Exception("JaldeZo User need to be setup")
        }
    }
}
