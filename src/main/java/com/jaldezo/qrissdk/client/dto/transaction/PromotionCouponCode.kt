/*
 * Wraps one coupon code, which defaults to empty text rather than null.
 */
package com.jaldezo.qrissdk.client.dto.transaction

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class PromotionCouponCode(var couponCode: String? = "") : Serializable
