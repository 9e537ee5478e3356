/*
 * Immutable holder of a transaction's id, number, status and total price, each defaulting to null.
 */
package com.jaldezo.paylatersdk.paymentmethod.service.dto

import androidx.annotation.Keep

@Keep
data class PatchTransactionDto(
    val transactionId: Int? = null,
    val transactionNumber: String? = null,
    val status: String? = null,
    val totalPrice: Double? = null,
)
