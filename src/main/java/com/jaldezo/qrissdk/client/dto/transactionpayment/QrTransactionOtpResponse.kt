/*
 * Response model for that transaction; Moshi maps the JSON key "_links" to links, and every field
 * is nullable with a null default.
 */
package com.jaldezo.qrissdk.client.dto.transactionpayment

import androidx.annotation.Keep
import com.jaldezo.qrissdk.client.dto.hateoas.Links
import com.squareup.moshi.Json

@Keep
data class QrTransactionOtpResponse(
    @Json(name = "_links")
    val links: Links? = null,
    val transactionNumber: String? = null,
    val id: Int? = null,
    val paylaterWebUrl: String? = null,
)
