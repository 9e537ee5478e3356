/*
 * Takes the entered PIN, shows loading, then starts the QR transaction with the fragment's stored
 * data and payment method.
 */
package com.jaldezo.qrissdk.ui.qrconfirmation

internal class PinEntryListener(
    private val fragment: QrConfirmationWithPaylaterComponentFragment
) : (String) -> Unit {
    override fun invoke(pin: String) {
        // The loading dialog shows while the transaction call runs.
        fragment.dialogLoading.showLoading()
        // The coupon code is null when no voucher is selected.
        fragment.viewModel.doTransactionQr(
            fragment.qrTransactionData,
            fragment.paymentMethod,
            pin,
            fragment.viewModel.selectedVoucher?.couponCode
        )
    }
}
