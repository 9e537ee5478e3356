/*
 * Builds a new PasswordBottomSheet from the fragment's context on each invocation; requireContext
 * throws IllegalStateException when the fragment is detached.
 */
package com.jaldezo.qrissdk.ui.qrconfirmation

import unnamed.PasswordBottomSheet

internal class PasswordDialogInitializer(
    private val fragment: QrConfirmationWithPaylaterComponentFragment
) : () -> PasswordBottomSheet {
    override fun invoke(): PasswordBottomSheet = PasswordBottomSheet(fragment.requireContext())
}
