/*
 * Navigation action that takes the fragment from QR confirmation to the QR scan screen, passing
 * the fixed argument "processing".
 */
package com.jaldezo.qrissdk.ui.qrconfirmation

private class NavigateToProcessingAction(
    private val fragment: QrConfirmationWithPaylaterComponentFragment
) : () -> Unit {
    override fun invoke() {
        fragment.navigate(
            QrConfirmationFragmentDirections
                .actionQrConfirmationFragmentToQrScanFragment("processing")
        )
    }
}
