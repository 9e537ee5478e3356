/*
 * Carries the status of one pay-later transaction, with its timestamps and amount kept as raw
 * strings rather than parsed values.
 */
package com.jaldezo.paylatersdk.paymentmethod.client.dto

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
data class PaylaterTransactionStatusResponse(
    @Json(name = "transactionId")
    val transactionId: Int,
    @Json(name = "createdAt")
    val createdAt: String,
    @Json(name = "updatedAt")
    val updatedAt: String,
    @Json(name = "accountedAmount")
    val accountedAmount: String,
    @Json(name = "referenceNumber")
    val referenceNumber: String,
    @Json(name = "transactionCode")
    val transactionCode: String,
    @Json(name = "status")
    val status: String,
    @Json(name = "partnerName")
    val partnerName: String
)
