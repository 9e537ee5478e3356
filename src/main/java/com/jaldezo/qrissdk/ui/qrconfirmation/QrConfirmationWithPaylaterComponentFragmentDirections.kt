/*
 * Builds the navigation requests for each route out of the QR confirmation screen. Each nested
 * data class pairs one fixed action resource id with a Bundle of its argument values. Callers get
 * an instance from the companion factories and hand it to a NavController. The destination then
 * reads each value back under the same string key. The outer class has a private constructor, so
 * it is never instantiated and only groups the routes.
 */
package com.jaldezo.qrissdk.ui.qrconfirmation

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.jaldezo.paylatersdk.paylater.tenor.PaylaterTenorArgs
import com.jaldezo.qrissdk.R
import com.jaldezo.qrissdk.enums.PaymentMethod
import java.io.Serializable

class QrConfirmationWithPaylaterComponentFragmentDirections private constructor() {
    data class ActionQrConfirmationFragmentToQrTransactionDetailFragment(
        val transactionData: String
    ) : NavDirections {
        override val actionId: Int
            get() = R.id.action_qrConfirmationFragment_to_qrTransactionDetailFragment

        /**
         * A fresh Bundle is built on every read, so callers never share or mutate a previous
         * request's arguments.
         */
        override val arguments: Bundle
            get() {
                val result = Bundle()
                // The key "transaction_data" must match the argument name the destination
                // declares, or the value arrives missing.
                result.putString("transaction_data", this.transactionData)
                return result
            }
    }

    data class ActionQrConfirmationFragmentToQrScanFragment(
        val callback: String? = null
    ) : NavDirections {
        override val actionId: Int
            get() = R.id.action_qrConfirmationFragment_to_qrScanFragment

        override val arguments: Bundle
            get() {
                val result = Bundle()
                // A null callback is stored as a null String under "callback" rather than being
                // left out of the Bundle.
                result.putString("callback", this.callback)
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
                // The class check picks the Bundle putter at runtime, trying Parcelable before
                // Serializable. A Kotlin enum class is Serializable, so an enum would take the
                // putSerializable branch.
                if (Parcelable::class.java.isAssignableFrom(PaymentMethod::class.java)) {
                    result.putParcelable("paymentMethod", this.paymentMethod as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(PaymentMethod::class.java)) {
                    result.putSerializable("paymentMethod", this.paymentMethod as Serializable)
                } else {
                    // This exception fires only when arguments is read, usually inside navigate,
                    // not when the data class is constructed.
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
                // "token_transaction" is a different key from "transaction_data" because it
                // targets a different detail destination.
                result.putString("token_transaction", this.tokenTransaction)
                return result
            }
    }

    data class ActionConfirmationFragmentToModulePaymentMethod(
        val paymentInfo: PaylaterTenorArgs
    ) : NavDirections {
        override val actionId: Int
            get() = R.id.action_confirmationFragment_to_module_payment_method

        override val arguments: Bundle
            get() {
                val result = Bundle()
                // This uses the same runtime type test as the voucher route, storing paymentInfo
                // under the key "paymentInfo".
                if (Parcelable::class.java.isAssignableFrom(PaylaterTenorArgs::class.java)) {
                    result.putParcelable("paymentInfo", this.paymentInfo as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(PaylaterTenorArgs::class.java)) {
                    result.putSerializable("paymentInfo", this.paymentInfo as Serializable)
                } else {
                    throw UnsupportedOperationException(PaylaterTenorArgs::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }
    }

    companion object {
        /**
         * Every factory is declared to return NavDirections, so callers depend only on the
         * interface. The data classes still compare equal when their argument values are equal.
         */
        public fun actionQrConfirmationFragmentToQrTransactionDetailFragment(transactionData: String):
                NavDirections = ActionQrConfirmationFragmentToQrTransactionDetailFragment(transactionData)

        /**
         * The default null lets callers reach the scan screen without passing any callback.
         */
        public fun actionQrConfirmationFragmentToQrScanFragment(callback: String? = null): NavDirections =
                ActionQrConfirmationFragmentToQrScanFragment(callback)

        public fun actionQrConfirmationFragmentToNavLoproApplyVoucherFragment(voucher: String,
                paymentMethod: PaymentMethod): NavDirections =
                ActionQrConfirmationFragmentToNavLoproApplyVoucherFragment(voucher, paymentMethod)

        public fun actionQrConfirmationFragmentToQrisTransactionDetailFragment(tokenTransaction: String):
                NavDirections = ActionQrConfirmationFragmentToQrisTransactionDetailFragment(tokenTransaction)

        public fun actionConfirmationFragmentToModulePaymentMethod(paymentInfo: PaylaterTenorArgs):
                NavDirections = ActionConfirmationFragmentToModulePaymentMethod(paymentInfo)
    }
}
