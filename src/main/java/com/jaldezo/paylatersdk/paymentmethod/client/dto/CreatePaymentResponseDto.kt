/*
 * Carries the server's reply to a payment creation: the transaction identifiers and status, and
 * the paylater web URL.
 */
package com.jaldezo.paylatersdk.paymentmethod.client.dto

import androidx.annotation.Keep

/**
 * When needOtp is true, otpId presumably names the OTP to verify; the code does not enforce this.
 */
@Keep
data class CreatePaymentResponseDto(
    var id: Int,
    var transactionNumber: String,
    var status: String,
    var userId: Int? = null,
    var needOtp: Boolean,
    var otpId: Int? = null,
    var paylaterWebUrl: String,
)
