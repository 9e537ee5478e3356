/*
 * Carries the optional callback navigation argument for the CPM QR generation screen and converts
 * it to and from a Bundle under the key "callback".
 */
package com.jaldezo.qrissdk.ui.qrcpm

import android.os.Bundle
import androidx.navigation.NavArgs

data class QrGenerateQrCpmFragmentArgs(
    val callback: String? = null
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("callback", this.callback)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): QrGenerateQrCpmFragmentArgs {
            bundle.classLoader = QrGenerateQrCpmFragmentArgs::class.java.classLoader
            val __callback : String?
            if (bundle.containsKey("callback")) {
                __callback = bundle.getString("callback")
            } else {
                __callback = null
            }
            return QrGenerateQrCpmFragmentArgs(__callback)
        }
    }
}
