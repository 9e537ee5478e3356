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
        // An empty buildType throws. Any non-empty value sets the co-brand and launches the main
        // activity.
        if (buildType.isNotEmpty()) {
            // The context must be non-null; the !! throws before any activity is started.
            JaldeZoQris.setCoBrand(userAuth.context!!)
            userAuth.authorizationToken.orEmpty()
            userAuth.context.startActivity(
                Intent(
                    userAuth.context,
                    JaldeZoSdkUserMainActivity::class.java
                ),
            )
        } else {
            throw Exception("JaldeZo WebView Top Up need to be setup")
        }
    }
}
