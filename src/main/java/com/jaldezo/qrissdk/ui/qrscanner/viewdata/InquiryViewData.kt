/*
 * Mutable inquiry result pairing parsed QR data with whether the amount may be adjusted, payment
 * methods and optional limits.
 */
package com.jaldezo.qrissdk.ui.qrscanner.viewdata

import androidx.annotation.Keep
import com.jaldezo.qrissdk.enums.PaymentMethod

@Keep
data class InquiryViewData(
    var transactionToken: String? = null,
    /* ADJUST AMOUNT ALLOWED */
    var adjustAmountAllowed: Boolean,
    var qrData: QrData,
    /* AVAILABLE PAYMENT METHOD */
    var paymentMethods: List<PaymentMethod>? = null,
    var id: Int? = null,
    var createdAt: String? = null,
    var maximumAmount: Double? = null,
    var discount: Double = 0.0
)
