/*
 * Turns an entered PIN into a QR transaction request. It shows the fragment's loading dialog, then
 * passes the fragment's inquiry data, selected payment method and optional voucher coupon to the
 * view model.
 */
package com.jaldezo.qrissdk.ui.qrpaylatertenor

/** Callback handler for submitting PIN verification to the view model. */
internal class PinSubmitHandler(
    private val fragment: QrPaylaterTenorFragment
) : (String) -> Unit {
    override fun invoke(pin: String) {
        fragment.dialogLoading.show()
        val viewModel = fragment.viewModel
        val inquiryData = fragment.qrPaylaterTenorViewData.inquiryData
        val paymentData = fragment.qrPaylaterTenorViewData.paymentMethodViewData
        // When no voucher is selected, this is null and the coupon code sent is null too.
        val paylaterVoucherData = fragment.qrPaylaterTenorViewData.selectedVoucherData
        viewModel.doTransactionQr(
            inquiryData = inquiryData,
            selectedPayment = paymentData,
            pin = pin,
            couponCode = paylaterVoucherData?.couponCode
        )
    }
}
