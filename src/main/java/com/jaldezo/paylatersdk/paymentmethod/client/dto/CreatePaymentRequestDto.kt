/*
 * Holds the body for creating a payment: the PIN, the inquiry it settles, the paid amount as a
 * string, the chosen payment methods, and optional promotion codes.
 */
package com.jaldezo.paylatersdk.paymentmethod.client.dto

import androidx.annotation.Keep
import com.jaldezo.qrissdk.client.dto.transaction.PromotionCouponCode

@Keep
data class CreatePaymentRequestDto(
    val pin: String,
    val inquiryId: String,
    val paidAmount: String,
    @Transient val tipAmount: String? = null,
    val payments: List<CreateMethodRequestDto>,
    val promotionCodes: List<PromotionCouponCode>? = null
)
