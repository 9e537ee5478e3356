/*
 * Mutable result holder for a QR inquiry; every field except adjustAmountAllowed defaults to null,
 * so that flag is the only argument a caller must supply when constructing it.
 */
package com.jaldezo.qrissdk.client.dto.inquiry

import androidx.annotation.Keep
import com.jaldezo.qrissdk.enums.PaymentMethod

@Keep
data class QrInquiryResponse(
        var transactionToken: String? = null,
        var qrFeature: QrFeature? = null,
        var adjustAmountAllowed: Boolean,
        var qrInquiryQrisDto: QrInquiryQrisDto? = null,
        var paymentMethods: List<PaymentMethod>? = null,
        var id: Int? = null,
        var createdAt: String? = null,
        var maximumAmount: Double? = null
)
