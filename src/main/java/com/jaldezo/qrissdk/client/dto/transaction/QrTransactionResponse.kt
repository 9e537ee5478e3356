/*
 * Holds the reply to a QR transaction; every field is nullable and defaults to null, so absent
 * JSON keys leave gaps.
 */
package com.jaldezo.qrissdk.client.dto.transaction

import androidx.annotation.Keep
import com.jaldezo.qrissdk.client.dto.hateoas.Links
import com.squareup.moshi.Json

@Keep
data class QrTransactionResponse(
    val id: Int? = null,
    val transactionNumber: String? = null,
    val transactionPinToken: TransactionToken? = null,
    val status: String? = null,
    val needOtp: Boolean? = null,
    val otp: Otp? = null,
    @field:Json(name = "_links")
    val links: Links? = null,
    val paylaterWebUrl: String? = null
)
