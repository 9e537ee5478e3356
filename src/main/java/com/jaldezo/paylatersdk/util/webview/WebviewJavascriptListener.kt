/*
 * Bridge contract that the page's JavaScript calls; @JavascriptInterface exposes receiveClose to
 * the page.
 */
package com.jaldezo.paylatersdk.util.webview

import android.webkit.JavascriptInterface

interface WebviewJavascriptListener {
    @JavascriptInterface
    fun receiveClose(data: String): Boolean
}
