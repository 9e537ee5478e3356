/*
 * Launches WebViewTopUpSdkMainActivity after storing the build type and authorization token in the
 * process-wide SdkConfig object, where the launched screen can read them; execute must run before
 * anything reads SdkConfig.
 */
package com.jaldezo.webviewtopupsdk.helper

import android.content.Intent
import android.util.Log

import androidx.annotation.Keep

import com.jaldezo.webviewtopupsdk.WebViewTopUpSdkMainActivity

@Keep
object JaldeZoWebViewTopUp {
    @Keep
    object Build {
        const val SIT = "SIT"
        const val UAT = "UAT"
        const val PROD = "PROD"
    }

    object SdkConfig {
        var buildType: String = ""
        var authorizationToken: String = ""
    }

    /**
     * Throws when buildType is empty, a null context fails on the !! operator, and a null token is
     * stored as "".
     */
    fun execute(webViewTopUpAuth: WebViewTopUpAuth, buildType: String) {
        if (buildType.isNotEmpty()){
            Log.i("JaldeZo", "Package --> ${webViewTopUpAuth.context!!.packageName}")
            SdkConfig.buildType = buildType
            SdkConfig.authorizationToken = webViewTopUpAuth.authorizationToken ?: ""

            val inputIntent = Intent(webViewTopUpAuth.context, WebViewTopUpSdkMainActivity::class.java)
            webViewTopUpAuth.context!!.startActivity(inputIntent)
        }else{
            throw Exception("JaldeZo WebView Top Up need to be setup")
        }
    }
}
