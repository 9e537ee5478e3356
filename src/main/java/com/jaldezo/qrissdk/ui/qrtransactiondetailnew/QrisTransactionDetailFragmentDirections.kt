/*
 * Describes the one navigation from the transaction detail screen to the QR scan screen. The
 * companion factory builds the action, whose actionId names the route and whose Bundle carries an
 * optional callback string.
 */
package com.jaldezo.qrissdk.ui.qrtransactiondetailnew

import android.os.Bundle
import androidx.navigation.NavDirections
import com.jaldezo.qrissdk.R

class QrisTransactionDetailFragmentDirections private constructor() {
    data class ActionQrisTransactionDetailFragmentToQrScanFragment(val callback: String? =
            null) : NavDirections {
        override val actionId: Int
            get() = R.id.action_qrisTransactionDetailFragment_to_qrScanFragment

        override val arguments: Bundle
            get() {
                val result = Bundle()
                // A null callback is still written, so the "callback" key is present in every
                // Bundle this returns.
                result.putString("callback", this.callback)
                return result
            }
    }

    companion object {
        fun actionQrisTransactionDetailFragmentToQrScanFragment(callback: String? = null): NavDirections =
                ActionQrisTransactionDetailFragmentToQrScanFragment(callback)
    }
}
