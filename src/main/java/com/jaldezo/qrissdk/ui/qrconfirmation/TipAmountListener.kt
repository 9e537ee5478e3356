/*
 * Records a manual tip, recomputes the total, then revalidates it.
 */
package com.jaldezo.qrissdk.ui.qrconfirmation

internal class TipAmountListener(
    private val fragment: QrConfirmationWithPaylaterComponentFragment
) : (String) -> Unit {
    override fun invoke(amount: String) {
        fragment.viewModel.setTipsManually(fragment.qrTransactionData, amount)
        // An amount of 50000.0 and a tip of "2500" give 52500.0; non-numeric tip text throws
        // NumberFormatException.
        fragment.totalAmount = fragment.qrTransactionData.qrData.transactionAmount!! + amount.toDouble()
        fragment.paymentMethodViewModel.validateTotalAmount(fragment.totalAmount)
    }
}
