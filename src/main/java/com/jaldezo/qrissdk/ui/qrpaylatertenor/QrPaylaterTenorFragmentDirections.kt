/*
 * Builds NavDirections for the two actions that leave the paylater tenor screen. One goes back to
 * the QR scan screen with an optional callback string, and the other goes to the paylater webview
 * screen with required webview data. Each action pairs a resource action id with an arguments
 * bundle that is built anew on every read.
 */
package com.jaldezo.qrissdk.ui.qrpaylatertenor

import android.os.Bundle
import androidx.navigation.NavDirections
import com.jaldezo.qrissdk.R

/**
 * The constructor is private, so only the companion factory functions are used.
 */
class QrPaylaterTenorFragmentDirections private constructor() {
    data class ActionQrPaylaterTenorFragmentToQrScanFragment(
        val callback: String? = null
    ) : NavDirections {
        override val actionId: Int
            get() = R.id.action_qrPaylaterTenorFragment_to_qrScanFragment
        override val arguments: Bundle
            get() {
                val result = Bundle()
                // A null callback is still written, so the bundle holds the callback key with a
                // null value.
                result.putString("callback", this.callback)
                return result
            }
    }

    data class ActionQrPaylaterTenorFragmentToQrPaylaterWebviewFragment(
        val webviewData: String
    ) : NavDirections {
        override val actionId: Int
            get() = R.id.action_qrPaylaterTenorFragment_to_qrPaylaterWebviewFragment

        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("webview_data", this.webviewData)
                return result
            }
    }

    companion object {
        /**
         * The return type is the NavDirections interface, so callers see only actionId and
         * arguments.
         */
        fun actionQrPaylaterTenorFragmentToQrScanFragment(callback: String? = null):
            NavDirections = ActionQrPaylaterTenorFragmentToQrScanFragment(callback)

        fun actionQrPaylaterTenorFragmentToQrPaylaterWebviewFragment(webviewData: String):
            NavDirections = ActionQrPaylaterTenorFragmentToQrPaylaterWebviewFragment(webviewData)
    }
}
