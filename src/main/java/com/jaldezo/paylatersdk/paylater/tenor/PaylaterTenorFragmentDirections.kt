/*
 * Builds the navigation action from the tenor screen to the PIN entry screen, with the payment
 * info and the chosen tenor string as its arguments. The companion factory returns the action
 * typed as NavDirections. A NavController reads actionId and arguments from it.
 */
package com.jaldezo.paylatersdk.paylater.tenor

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.jaldezo.qrissdk.R
import java.io.Serializable

/**
 * The constructor is private, so this class only groups the action type, and callers create
 * actions through the companion factory.
 */
class PaylaterTenorFragmentDirections private constructor() {
    data class ActionPaylaterTenorFragmentToEntryPinTransactionFragment(
        val paymentInfo: PaylaterTenorArgs,
        val tenor: String
    ) : NavDirections {
        override val actionId = R.id.action_paylaterTenorFragment_to_entryPinTransactionFragment

        @Suppress("CAST_NEVER_SUCCEEDS")
        override val arguments: Bundle
            get() {
                val result = Bundle()
                if (Parcelable::class.java.isAssignableFrom(PaylaterTenorArgs::class.java)) {
                    result.putParcelable("paymentInfo", this.paymentInfo as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(PaylaterTenorArgs::class.java)) {
                    result.putSerializable("paymentInfo", this.paymentInfo as Serializable)
                } else {
                    throw UnsupportedOperationException(PaylaterTenorArgs::class.java.name
                            + " must implement Parcelable or Serializable or must be an Enum.")
                }
                // The tenor is stored under the key "tenor". The receiving screen must read the
                // same keys, "paymentInfo" and "tenor", or it will not find the arguments.
                result.putString("tenor", this.tenor)
                return result
            }
    }

    companion object {
        fun actionPaylaterTenorFragmentToEntryPinTransactionFragment(paymentInfo: PaylaterTenorArgs,
                tenor: String): NavDirections = ActionPaylaterTenorFragmentToEntryPinTransactionFragment(paymentInfo,
                tenor)
    }
}
