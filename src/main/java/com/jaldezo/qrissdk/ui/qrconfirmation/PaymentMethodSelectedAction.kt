/*
 * Handles a new payment method choice by clearing any applied voucher from the button, the cache
 * and the view model, then recomputing the discount without a voucher.
 */
package com.jaldezo.qrissdk.ui.qrconfirmation

import com.jaldezo.qrissdk.enums.PaymentMethod
import com.jaldezo.qrissdk.helper.data.EventData

internal class PaymentMethodSelectedAction(
    private val fragment: QrConfirmationWithPaylaterComponentFragment,
    private val eventData: EventData<out PaymentMethod>
) : () -> Unit {
    override fun invoke() {
        fragment.binding.btnApplyVoucher.resetSelectedVoucherInfo()
        // The !! throws NullPointerException if the event carries no method.
        fragment.paymentMethod = eventData.content!!
        fragment.paymentMethodViewModel.setSelectedPayment(eventData.content)
        fragment.viewModel.calculateDiscount(null)
        fragment.cacheAuth.clearSelectedVoucher()
        fragment.viewModel.selectedVoucher = null
    }
}
