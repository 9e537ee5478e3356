/*
 * Builds navigation actions from the amount-input screen to one of two confirmation screens. Each
 * action pairs its action id with a Bundle that holds inquiry_data under the same key that
 * QrInputAmountFragmentArgs reads.
 */
package com.jaldezo.qrissdk.ui.qrinputamount

import android.os.Bundle
import androidx.navigation.NavDirections
import com.jaldezo.qrissdk.R

/**
 * The private constructor leaves the companion functions as the only way to get these actions
 * without naming the nested classes.
 */
class QrInputAmountFragmentDirections private constructor() {
    data class ActionQrInputAmountFragmentToQrConfirmationFragment(
        val inquiryData: String
    ) : NavDirections {
        override val actionId: Int = R.id.action_qrInputAmountFragment_to_qrConfirmationFragment

        /**
         * Built anew on each read, so each caller gets its own Bundle.
         */
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("inquiry_data", this.inquiryData)
                return result
            }
    }

    data class ActionQrInputAmountFragmentToQrConfirmationWithPaylaterComponentFragment(
        val inquiryData: String
    ) : NavDirections {
        override val actionId: Int =
            R.id.action_qrInputAmountFragment_to_qrConfirmationWithPaylaterComponentFragment

        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("inquiry_data", this.inquiryData)
                return result
            }
    }

    /**
     * Both factories return the NavDirections interface, so callers see only the action id and the
     * arguments.
     */
    companion object {
        fun actionQrInputAmountFragmentToQrConfirmationFragment(inquiryData: String): NavDirections =
            ActionQrInputAmountFragmentToQrConfirmationFragment(inquiryData)

        fun actionQrInputAmountFragmentToQrConfirmationWithPaylaterComponentFragment(inquiryData: String): NavDirections =
            ActionQrInputAmountFragmentToQrConfirmationWithPaylaterComponentFragment(inquiryData)
    }
}
