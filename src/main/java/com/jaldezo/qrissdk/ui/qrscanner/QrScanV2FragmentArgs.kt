/*
 * Wraps an optional callback string as navigation arguments, writing it to a Bundle under the key
 * "callback" and reading it back through fromBundle.
 */
package com.jaldezo.qrissdk.ui.qrscanner

import android.os.Bundle
import androidx.navigation.NavArgs

data class QrScanV2FragmentArgs(val callback: String? = null) : NavArgs {
    fun toBundle(): Bundle {
        return Bundle().apply {
            putString("callback", callback)
        }
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): QrScanV2FragmentArgs {
            bundle.classLoader = QrScanV2FragmentArgs::class.java.classLoader
            // A missing key gives null, matching the constructor default.
            val callback = if (bundle.containsKey("callback")) {
                bundle.getString("callback")
            } else {
                null
            }
            return QrScanV2FragmentArgs(callback)
        }
    }
}
