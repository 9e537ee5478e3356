/*
 * Collects an inquiry's amount, merchant, tip, type and customer; any part that is missing stays
 * null.
 */
package com.jaldezo.qrissdk.client.dto.inquiry

import androidx.annotation.Keep

@Keep
data class QrInquiryQrisDto(
    var transactionAmount: Double? = null,
    var merchant: Merchant? = null,
    var tip: Tip? = null,
    var type: String? = null,
    var customer: Customer? = null
)
