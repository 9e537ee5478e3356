/*
 * On a temporary lock, navigates from the tenor screen back to the QR scan screen with the
 * callback "failed". The received string is not used.
 */
package com.jaldezo.qrissdk.ui.qrpaylatertenor

/** Handles temporary-lock navigation action. */
internal class TemporaryLockHandler(
    private val fragment: QrPaylaterTenorFragment
) : (String) -> Unit {
    override fun invoke(it: String) {
        fragment.navigate(
            QrPaylaterTenorFragmentDirections.actionQrPaylaterTenorFragmentToQrScanFragment(
                "failed"
            )
        )
    }
}
