/*
 * Carries a QR payment request; only payments and pin lack defaults, so every caller must supply
 * them.
 */
package com.jaldezo.qrissdk.client.dto.transaction

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class QrTransactionRequest(
    var tipAmount: Double? = 0.0,
    var amount: Double? = 0.0,
    var payments: List<Payments>,
    var promotions: List<PromotionCouponCode>? = null,
    var pin: String
) : Serializable
