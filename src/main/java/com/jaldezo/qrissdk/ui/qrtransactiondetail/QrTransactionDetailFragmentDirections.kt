/*
 * Builds the navigation request from the transaction-detail screen to the scan screen, pairing a
 * fixed action id with a Bundle that holds an optional callback string.
 */
package com.jaldezo.qrissdk.ui.qrtransactiondetail

import android.os.Bundle
import androidx.navigation.NavDirections
import com.jaldezo.qrissdk.R

class QrTransactionDetailFragmentDirections private constructor() {
  data class ActionQrTransactionDetailFragmentToQrScanFragment(
    val callback: String? = null
  ) : NavDirections {
    override val actionId: Int
      get() = R.id.action_qrTransactionDetailFragment_to_qrScanFragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // A null callback is still written, so the "callback" key is always present in the Bundle.
        result.putString("callback", this.callback)
        return result
      }
  }

  companion object {
    fun actionQrTransactionDetailFragmentToQrScanFragment(callback: String? = null):
        NavDirections = ActionQrTransactionDetailFragmentToQrScanFragment(callback)
  }
}
