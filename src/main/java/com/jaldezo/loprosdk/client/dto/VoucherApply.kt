/*
 * Describes one voucher a user can apply: its code, benefit type, display texts, optional
 * redemption value and image.
 */
package com.jaldezo.loprosdk.client.dto

import androidx.annotation.Keep
import com.jaldezo.qrissdk.enums.PaymentMethod

/**
 * paymentMethodInfo is the only var, so the accepted payment methods can be replaced after
 * construction.
 */
@Keep
data class VoucherApply(
    val id: Int,
    val couponCode: String,
    val benefitType: BenefitType,
    val title: String,
    val description: String,
    val termAndCondition: String,
    val redemptionValue: Double?,
    val redemptionValueFormatted: String?,
    val maxRedemptionInfo: String,
    val minTransactionInfo: String,
    val imageUrl: String? = null,
    var paymentMethodInfo: List<PaymentMethod>,
)
