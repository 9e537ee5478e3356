package com.jaldezo.qrissdk.ui.qrpaylatertenor

import unnamed.OtpBottomSheet

/**
 * Factory class responsible for creating a new [OtpBottomSheet] instance.
 *
 * The bottom sheet is created with the context of the given
 * [QrPaylaterTenorFragment].
 *
 * @param fragment The parent [QrPaylaterTenorFragment] that owns the OTP bottom sheet.
 */
internal class OtpSheetFactory(
    private val fragment: QrPaylaterTenorFragment
) : () -> OtpBottomSheet {
    /**
     * Creates and returns a new instance of [OtpBottomSheet].
     *
     * @return A new [OtpBottomSheet] associated with the provided fragment's context.
     */
    override fun invoke(): OtpBottomSheet {
        // requireContext throws IllegalStateException when the fragment is not attached, so invoke
        // this only while the fragment is added.
        return OtpBottomSheet(fragment.requireContext())
    }
}
