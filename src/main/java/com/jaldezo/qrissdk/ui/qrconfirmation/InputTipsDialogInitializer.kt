/*
 * Creates a new InputNumberDialog from the fragment's context on each call, so the fragment must
 * be attached.
 */
package com.jaldezo.qrissdk.ui.qrconfirmation

import unnamed.InputNumberDialog

internal class InputTipsDialogInitializer(
    private val fragment: QrConfirmationWithPaylaterComponentFragment
) : () -> InputNumberDialog {
    override fun invoke(): InputNumberDialog = InputNumberDialog(fragment.requireContext())
}
