/*
 * Moves the optional callback string for the scan screen between a Bundle and a typed value, using
 * the "callback" key.
 */
package com.jaldezo.qrissdk.ui.qrscanner

import android.os.Bundle
import androidx.navigation.NavArgs

data class QrScanFragmentArgs(
    val callback: String? = null
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("callback", this.callback)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): QrScanFragmentArgs {
            bundle.classLoader = QrScanFragmentArgs::class.java.classLoader
            // A missing key gives null, the same as the default, so absent and null callbacks read
            // back alike.
            return QrScanFragmentArgs(
                if (bundle.containsKey("callback")) bundle.getString("callback") else null
            )
        }
    }
}
