package com.jaldezo.qrissdk.ui.qrpaylatertenor

import unnamed.PasswordBottomSheet

/** Factory that creates a [PasswordBottomSheet] instance tied to a specific [QrPaylaterTenorFragment]. */
internal class PasswordSheetFactory(
    private val fragment: QrPaylaterTenorFragment
) : () -> PasswordBottomSheet {
    override fun invoke(): PasswordBottomSheet {
        // Throws if called before the fragment attaches or after it detaches.
        return PasswordBottomSheet(fragment.requireContext())
    }
}
