/*
 * Describes one biller payment: its ids and numbers, partner, product, customer, extra detail
 * entries, payment records, status and total price.
 */
package com.jaldezo.paylatersdk.paymentmethod.client.dto

import androidx.annotation.Keep

@Keep
data class BillerPaymentItemDto(
    val id: Int,
    val userId: Int,
    val transactionNumber: String,
    val beneficiaryNumber: String,
    val referenceNumber: String,
    val partner: Partner,
    val product: Product,
    val customerName: String,
    val detailAdditionalData: List<AdditionalData>,
    val transactionPayment: List<TransactionPayment>,
    val status: String,
    val totalPrice: Double
)
