/*
 * Carries the context and token that JaldeZoWebViewTopUp.execute consumes.
 */
package com.jaldezo.webviewtopupsdk.helper

import android.content.Context

import androidx.annotation.Keep

@Keep
data class WebViewTopUpAuth(
    val context: Context?,
    val authorizationToken: String?
)
