/*
 * Describes the navigation action from the CPM QR generation screen to the QR scan screen by
 * pairing its action id with an arguments Bundle that holds the optional callback.
 */
package com.jaldezo.qrissdk.ui.qrcpm

import android.os.Bundle
import androidx.navigation.NavDirections
import com.jaldezo.qrissdk.R

class QrGenerateQrCpmFragmentDirections private constructor() {
  data class ActionQrGenerateQrCpmFragmentToQrScanV2Fragment(
    val callback: String? = null
  ) : NavDirections {
    override val actionId: Int
      get() = R.id.action_qrGenerateQrCpmFragment_to_qrScanV2Fragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("callback", this.callback)
        return result
      }
  }

  companion object {
    fun actionQrGenerateQrCpmFragmentToQrScanV2Fragment(callback: String? = null): NavDirections =
        ActionQrGenerateQrCpmFragmentToQrScanV2Fragment(callback)
  }
}
