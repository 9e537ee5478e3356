/*
 * Parcelable arguments for the tenor screen, with the amounts, transaction type and an optional
 * discount and coupon.
 */
package com.jaldezo.paylatersdk.paylater.tenor

import android.os.Parcelable

import androidx.annotation.Keep

import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class PaylaterTenorArgs(
    val inquiryId: String,
    val productCode: String,
    val totalAmount: Double,
    val tipAmount: String,
    val transType: String,
    val farePrice: Double,
    val discountPaymentCode: Pair<Double, String>?,
    val couponCode: String?
): Parcelable
