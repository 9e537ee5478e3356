/*
 * Builds the navigation directions that leave the QR scan screens: each action pairs a resource
 * action ID with a Bundle that is rebuilt on every read of arguments. Three actions carry a
 * required inquiry data string under "inquiry_data", two carry an optional callback under
 * "callback", and one carries no arguments. Callers reach them through the companion functions.
 */
package com.jaldezo.qrissdk.ui.qrscanner

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.jaldezo.qrissdk.R

/**
 * The private constructor stops outside instantiation, leaving the class as a holder for the
 * nested direction types and companion functions.
 */
class QrScanV2FragmentDirections private constructor() {
  public data class ActionQrScanFragmentToQrInputAmountFragment(
    public val inquiryData: String,
  ) : NavDirections {
    public override val actionId: Int = R.id.action_qrScanFragment_to_qrInputAmountFragment

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // The key must equal the argument name the destination reads, so renaming it here alone
        // would lose the value.
        result.putString("inquiry_data", this.inquiryData)
        return result
      }
  }

  public data class ActionQrScanFragmentToQrConfirmationFragment(
    public val inquiryData: String,
  ) : NavDirections {
    public override val actionId: Int = R.id.action_qrScanFragment_to_qrConfirmationFragment

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("inquiry_data", this.inquiryData)
        return result
      }
  }

  public data class ActionQrScanFragmentToQrConfirmationWithPaylaterComponentFragment(
    public val inquiryData: String,
  ) : NavDirections {
    public override val actionId: Int =
        R.id.action_qrScanFragment_to_qrConfirmationWithPaylaterComponentFragment

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("inquiry_data", this.inquiryData)
        return result
      }
  }

  public data class ActionQrScanV2FragmentToQrGenerateQrCpmFragment(
    public val callback: String? = null,
  ) : NavDirections {
    public override val actionId: Int = R.id.action_qrScanV2Fragment_to_qrGenerateQrCpmFragment

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // A null callback is still stored under the key, so the receiving Bundle contains
        // "callback" and QrScanV2FragmentArgs.fromBundle reads it back as null.
        result.putString("callback", this.callback)
        return result
      }
  }

  public data class ActionQrScanV2FragmentSelf(
    public val callback: String? = null,
  ) : NavDirections {
    /**
     * This action targets the same V2 scan screen, handing its callback on to the new instance.
     */
    public override val actionId: Int = R.id.action_qrScanV2Fragment_self

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("callback", this.callback)
        return result
      }
  }

  public companion object {
    public fun actionQrScanFragmentToQrInputAmountFragment(inquiryData: String): NavDirections =
        ActionQrScanFragmentToQrInputAmountFragment(inquiryData)

    public fun actionQrScanFragmentToQrConfirmationFragment(inquiryData: String): NavDirections =
        ActionQrScanFragmentToQrConfirmationFragment(inquiryData)

    public fun actionQrScanFragmentToQrConfirmationWithPaylaterComponentFragment(inquiryData:
        String): NavDirections =
        ActionQrScanFragmentToQrConfirmationWithPaylaterComponentFragment(inquiryData)

    /**
     * The only factory with no arguments, so it uses the generic ActionOnlyNavDirections holding
     * just the action ID.
     */
    public fun actionQrScanFragmentToQrScanFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_qrScanFragment_to_qrScanFragment)

    public fun actionQrScanV2FragmentToQrGenerateQrCpmFragment(callback: String? = null):
        NavDirections = ActionQrScanV2FragmentToQrGenerateQrCpmFragment(callback)

    public fun actionQrScanV2FragmentSelf(callback: String? = null): NavDirections =
        ActionQrScanV2FragmentSelf(callback)
  }
}
