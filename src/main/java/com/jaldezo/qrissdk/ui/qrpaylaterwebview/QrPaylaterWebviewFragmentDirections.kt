/*
 * Builds the three navigation actions that leave the web-view screen, as NavDirections. Each one
 * pairs an action ID from R.id with a Bundle that holds its single string argument. The companion
 * functions are the entry points, and each returns a new instance typed as NavDirections. The
 * Bundle is rebuilt on every read of arguments, so the keys written here must match the ones each
 * destination reads.
 */
package com.jaldezo.qrissdk.ui.qrpaylaterwebview

import android.os.Bundle
import androidx.navigation.NavDirections
import com.jaldezo.qrissdk.R

/**
 * The constructor is private and the class has no members outside its nested classes and
 * companion, so it only groups the actions.
 */
class QrPaylaterWebviewFragmentDirections private constructor() {
    data class ActionQrPaylaterWebviewFragmentToQrTransactionDetailFragment(
        val transactionData: String
    ) : NavDirections {
        override val actionId: Int
            get() = R.id.action_qrPaylaterWebviewFragment_to_qrTransactionDetailFragment

        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("transaction_data", this.transactionData)
                return result
            }
    }

    data class ActionQrPaylaterWebviewFragmentToQrisTransactionDetailFragment(
        val tokenTransaction: String
    ) : NavDirections {
        override val actionId: Int
            get() = R.id.action_qrPaylaterWebviewFragment_to_qrisTransactionDetailFragment

        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("token_transaction", this.tokenTransaction)
                return result
            }
    }

    data class ActionQrPaylaterWebviewFragmentToQrScanfragment(
        val callback: String? = null
    ) : NavDirections {
        override val actionId: Int
            get() = R.id.action_qrPaylaterWebviewFragment_to_qrScanfragment

        override val arguments: Bundle
            get() {
                val result = Bundle()
                // A null callback is still stored under the "callback" key, so the bundle always
                // contains that key, possibly with a null value.
                result.putString("callback", this.callback)
                return result
            }
    }

    companion object {
        fun actionQrPaylaterWebviewFragmentToQrTransactionDetailFragment(transactionData: String):
                NavDirections =
                ActionQrPaylaterWebviewFragmentToQrTransactionDetailFragment(transactionData)

        fun actionQrPaylaterWebviewFragmentToQrisTransactionDetailFragment(tokenTransaction: String):
                NavDirections =
                ActionQrPaylaterWebviewFragmentToQrisTransactionDetailFragment(tokenTransaction)

        fun actionQrPaylaterWebviewFragmentToQrScanfragment(callback: String? = null): NavDirections
                = ActionQrPaylaterWebviewFragmentToQrScanfragment(callback)
    }
}
