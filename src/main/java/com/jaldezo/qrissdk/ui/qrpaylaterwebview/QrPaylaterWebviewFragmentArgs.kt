/*
 * Carries one required string argument, "webview_data", between a navigation Bundle and a typed
 * object. toBundle writes it under that key, and fromBundle reads it back. fromBundle throws
 * IllegalArgumentException when the key is absent or its value is null, so both methods must use
 * the same key string.
 */
package com.jaldezo.qrissdk.ui.qrpaylaterwebview

import android.os.Bundle
import androidx.navigation.NavArgs

data class QrPaylaterWebviewFragmentArgs(
    val webviewData: String
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("webview_data", this.webviewData)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): QrPaylaterWebviewFragmentArgs {
            bundle.classLoader = QrPaylaterWebviewFragmentArgs::class.java.classLoader
            val __webviewData : String?
            if (bundle.containsKey("webview_data")) {
                __webviewData = bundle.getString("webview_data")
                // A key that is present but holds null is rejected the same way as a missing key.
                if (__webviewData == null) {
                    throw IllegalArgumentException("Argument \"webview_data\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"webview_data\" is missing and does not have an android:defaultValue")
            }
            return QrPaylaterWebviewFragmentArgs(__webviewData)
        }
    }
}
