/*
 * Callback taking a String that moves the fragment from QR confirmation to the QR scan screen,
 * passing the fixed argument "unauthorized".
 */
package com.jaldezo.qrissdk.ui.qrconfirmation

private class NavigateToUnauthorizedAction(
    private val fragment: QrConfirmationWithPaylaterComponentFragment
) : (String) -> Unit {
    override fun invoke(dummy: String) {
        fragment.navigate(
            QrConfirmationFragmentDirections
                .actionQrConfirmationFragmentToQrScanFragment("unauthorized")
        )
    }
}
