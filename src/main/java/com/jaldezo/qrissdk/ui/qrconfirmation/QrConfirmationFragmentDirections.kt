/*
 * Builds the navigation actions that lead away from the QR confirmation screen. Each nested data
 * class pairs an action id with a Bundle of its arguments, and that Bundle is built fresh on every
 * read of arguments. The companion functions are the entry points callers use, and they return the
 * actions typed as NavDirections. Because these are data classes, two actions with equal arguments
 * compare equal.
 */
package com.jaldezo.qrissdk.ui.qrconfirmation

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.jaldezo.qrissdk.R
import com.jaldezo.qrissdk.enums.PaymentMethod
import java.io.Serializable

/**
 * The private constructor keeps this holder from being instantiated, so only its nested classes
 * and companion are used.
 */
class QrConfirmationFragmentDirections private constructor() {
  data class ActionQrConfirmationFragmentToQrScanFragment(
    val callback: String? = null
  ) : NavDirections {
    override val actionId: Int
      get() = R.id.action_qrConfirmationFragment_to_qrScanFragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // When callback is omitted, a null value is still put under the "callback" key, so the key
        // is always present in the Bundle.
        result.putString("callback", this.callback)
        return result
      }
  }

  data class ActionQrConfirmationFragmentToQrTransactionDetailFragment(
    val transactionData: String
  ) : NavDirections {
    override val actionId: Int
      get() = R.id.action_qrConfirmationFragment_to_qrTransactionDetailFragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("transaction_data", this.transactionData)
        return result
      }
  }

  data class ActionQrConfirmationFragmentToNavLoproApplyVoucherFragment(
    val voucher: String,
    val paymentMethod: PaymentMethod
  ) : NavDirections {
    override val actionId: Int
      get() = R.id.action_qrConfirmationFragment_to_navLoproApplyVoucherFragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("voucher", this.voucher)
        // The type check runs each time arguments is read, and Parcelable is tried before
        // Serializable. Any enum class passes the Serializable check, because Java enums implement
        // Serializable. A type matching neither fails only here, with
        // UnsupportedOperationException, and not when the action is constructed.
        if (Parcelable::class.java.isAssignableFrom(PaymentMethod::class.java)) {
          result.putParcelable("paymentMethod", this.paymentMethod as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(PaymentMethod::class.java)) {
          result.putSerializable("paymentMethod", this.paymentMethod as Serializable)
        } else {
          throw UnsupportedOperationException(PaymentMethod::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  data class ActionQrConfirmationFragmentToQrisTransactionDetailFragment(
    val tokenTransaction: String
  ) : NavDirections {
    override val actionId: Int
      get() = R.id.action_qrConfirmationFragment_to_qrisTransactionDetailFragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // The Bundle keys must match the argument names the destination reads.
        result.putString("token_transaction", this.tokenTransaction)
        return result
      }
  }

  companion object {
    fun actionQrConfirmationFragmentToQrScanFragment(callback: String? = null): NavDirections =
        ActionQrConfirmationFragmentToQrScanFragment(callback)

    fun actionQrConfirmationFragmentToQrTransactionDetailFragment(transactionData: String):
        NavDirections = ActionQrConfirmationFragmentToQrTransactionDetailFragment(transactionData)

    fun actionQrConfirmationFragmentToNavLoproApplyVoucherFragment(voucher: String, paymentMethod:
        PaymentMethod): NavDirections = ActionQrConfirmationFragmentToNavLoproApplyVoucherFragment(
        voucher, paymentMethod)

    fun actionQrConfirmationFragmentToQrisTransactionDetailFragment(tokenTransaction: String):
        NavDirections = ActionQrConfirmationFragmentToQrisTransactionDetailFragment(tokenTransaction)
  }
}
