/*
 * Carries paging, merchant, price and payment method for one voucher inquiry.
 */
package com.jaldezo.loprosdk.client.dto

import androidx.annotation.Keep
import com.jaldezo.qrissdk.enums.PaymentMethod

/**
 * couponInquiryType defaults to NOT_ELIGIBLE but also accepts an explicit null.
 */
@Keep
data class VoucherInquiryRequest(
    val page: Int,
    val size: Int,
    val merchantId: String,
    val nns: String,
    val totalPrice: Double,
    val couponInquiryType: InquiryType?=InquiryType.NOT_ELIGIBLE,
    val paymentMethod: PaymentMethod,
)
