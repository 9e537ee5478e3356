/*
 * Holds one transaction with its extra label–value rows and payment-method lines. The
 * transaction's amount is a Double, while a payment method's amount is a String.
 */
package com.jaldezo.qrissdk.client.dto.transactiondetail

import androidx.annotation.Keep

/**
 * One transaction of GET /qris-service/me/transactions; absent keys stay null.
 */
@Keep
data class Content(
    val title: String? = null,
    val datetime: String? = null,
    val amount: Double? = null,
    val amountFormatted: String? = null,
    val statusTitle: String? = null,
    val status: Status? = null,
    val detailAdditionalData: List<AdditionalData>? = null,
    val paymentMethods: List<AdditionalDataPaymentMethod>? = null
)

@Keep
data class AdditionalData(
    val label: String? = null,
    val value: String? = null,
    val key: String? = null
)

@Keep
data class AdditionalDataPaymentMethod(
    val type: String? = null,
    val title: String? = null,
    val amount: String? = null
)
