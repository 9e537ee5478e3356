/*
 * Builds the navigation requests the scan screen can issue. Each nested class pairs one action id
 * with a freshly built Bundle holding its single argument. The companion functions return these
 * objects typed as NavDirections. Three destinations receive the scanned inquiry string under
 * "inquiry_data". The fourth action re-enters the scan screen with an optional string under the
 * "callback" key that QrScanFragmentArgs reads back.
 */
package com.jaldezo.qrissdk.ui.qrscanner

import android.os.Bundle
import androidx.navigation.NavDirections
import com.jaldezo.qrissdk.R

/**
 * The private constructor blocks instances, so the class only groups the nested actions and the
 * companion factories.
 */
class QrScanFragmentDirections private constructor() {
    data class ActionQrScanFragmentToQrInputAmountFragment(val inquiryData: String) :
        NavDirections {
        override val actionId: Int
            get() = R.id.action_qrScanFragment_to_qrInputAmountFragment

        override val arguments: Bundle
            get() {
                // Every read of arguments builds a new Bundle, so no two callers share or change
                // the same instance.
                val bundle = Bundle()
                bundle.putString("inquiry_data", inquiryData)
                return bundle
            }

    }

    data class ActionQrScanFragmentToQrConfirmationFragment(val inquiryData: String) : NavDirections {
        override val actionId: Int
            get() {
                return R.id.action_qrScanFragment_to_qrConfirmationFragment
            }
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("inquiry_data", this.inquiryData)
                return result
            }
    }

    data class ActionQrScanFragmentToQrConfirmationWithPaylaterComponentFragment(
        val inquiryData: String
    ) : NavDirections {
        override val actionId: Int
            get() = R.id.action_qrScanFragment_to_qrConfirmationWithPaylaterComponentFragment

        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("inquiry_data", this.inquiryData)
                return result
            }
    }

    /**
     * With a null callback the key is still written, so fromBundle finds the key and reads back
     * null.
     */
    data class ActionQrScanFragmentToQrScanFragment(val callback: String? = null) : NavDirections {
        override val actionId: Int
            get() {
                return R.id.action_qrScanFragment_to_qrScanFragment
            }
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("callback", this.callback)
                return result
            }
    }

    /**
     * The factories return the NavDirections interface, so callers can pass the result straight to
     * navigation without naming the nested types.
     */
    public companion object {
        public fun actionQrScanFragmentToQrInputAmountFragment(inquiryData: String): NavDirections =
            ActionQrScanFragmentToQrInputAmountFragment(inquiryData)

        public fun actionQrScanFragmentToQrConfirmationFragment(inquiryData: String): NavDirections =
            ActionQrScanFragmentToQrConfirmationFragment(inquiryData)

        public fun actionQrScanFragmentToQrConfirmationWithPaylaterComponentFragment(
            inquiryData: String
        ): NavDirections =
            ActionQrScanFragmentToQrConfirmationWithPaylaterComponentFragment(inquiryData)

        public fun actionQrScanFragmentToQrScanFragment(callback: String? = null): NavDirections =
            ActionQrScanFragmentToQrScanFragment(
                callback
            )
    }
}
