/*
 * Request body for an OTP-confirmed QR transaction, carrying tip, amount, payments, optional
 * promotion codes and OTP value; only payments has no default.
 */
package com.jaldezo.qrissdk.client.dto.transactionpayment

import androidx.annotation.Keep
import com.jaldezo.qrissdk.client.dto.transaction.Payments
import com.jaldezo.qrissdk.client.dto.transaction.PromotionCouponCode

@Keep
data class QrTransactionOtpRequest(
    var tipAmount: Double? = 0.0,
    var amount: Double? = 0.0,
    var payments: List<Payments>,
    var promotions: List<PromotionCouponCode>? = null,
    var otpValue: String? = "",
)
