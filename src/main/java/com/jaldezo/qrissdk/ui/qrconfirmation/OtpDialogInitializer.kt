/*
 * Creates a new OtpBottomSheet with the fragment's context on each call, so the fragment must be
 * attached.
 */
package com.jaldezo.qrissdk.ui.qrconfirmation

import unnamed.OtpBottomSheet

internal class OtpDialogInitializer(
    private val fragment: QrConfirmationWithPaylaterComponentFragment
) : () -> OtpBottomSheet {
    override fun invoke(): OtpBottomSheet = OtpBottomSheet(fragment.requireContext())
}
