package com.jaldezo.qrissdk.ui.qrconfirmation

private class PinEntryListener(
    private val fragment: QrConfirmationWithPaylaterComponentFragment
) : (String) -> Unit {
    override fun invoke(pin: String) {
        // Loading dialog closes before the transaction call; paymentMethod!! throws if none is
        // selected yet.
        fragment.dialogLoading.dismiss()
        fragment.viewModel.doTransactionQr(
            fragment.qrTransactionData,
            fragment.paymentMethod!!,
            pin,
            fragment.viewModel.selectedVoucher?.couponCode
        )
    }
}
