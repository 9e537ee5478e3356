/*
 * Carries the one required string argument for the transaction-detail screen. toBundle writes it
 * under the "transaction_data" key, and fromBundle reads it back. fromBundle rejects a Bundle
 * where that key is absent or holds null.
 */
package com.jaldezo.qrissdk.ui.qrtransactiondetail

import android.os.Bundle
import androidx.navigation.NavArgs

data class QrTransactionDetailFragmentArgs(
  val transactionData: String
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("transaction_data", this.transactionData)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): QrTransactionDetailFragmentArgs {
      bundle.classLoader = QrTransactionDetailFragmentArgs::class.java.classLoader
      val __transactionData : String?
      if (bundle.containsKey("transaction_data")) {
        __transactionData = bundle.getString("transaction_data")
        // containsKey alone is not enough, because the key may be present but mapped to null,
        // which getString then returns.
        if (__transactionData == null) {
          throw IllegalArgumentException("Argument \"transaction_data\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"transaction_data\" is missing and does not have an android:defaultValue")
      }
      return QrTransactionDetailFragmentArgs(__transactionData)
    }
  }
}
