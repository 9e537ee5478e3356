/*
 * Carries the data into the paylater tenor screen: the scanned QR inquiry, the chosen payment
 * method and an applied voucher, which may be null.
 */
package com.jaldezo.qrissdk.ui.qrpaylatertenor.viewdata

import androidx.annotation.Keep
import com.jaldezo.loprosdk.ui.applyvoucher.viewdata.LoproApplyVoucherViewData
import com.jaldezo.qrissdk.component.paymentmethod.viewdata.PaymentMethodViewData
import com.jaldezo.qrissdk.ui.qrscanner.viewdata.InquiryViewData

@Keep
data class QrPaylaterTenorViewData(
    var inquiryData: InquiryViewData,
    var paymentMethodViewData: PaymentMethodViewData,
    var selectedVoucherData: LoproApplyVoucherViewData?
)
