/*
 * Maps an object with accountId, amount, direction, type, tittle, notes and realAmount keys; any
 * key that is absent leaves its field null.
 */
package com.jaldezo.qrissdk.client.dto.exception

import androidx.annotation.Keep
import com.squareup.moshi.Json

/**
 * The amount fields are Int, so Moshi rejects fractional JSON numbers for them.
 */
@Keep
data class RejectedValue(
    @Json(name = "accountId") val accountId: Int? = null,
    @Json(name = "amount")val amount: Int? = null,
    @Json(name = "direction") val direction: String? = null,
    @Json(name = "type") val type: String? = null,
    @Json(name = "tittle") val tittle: String? = null,
    @Json(name = "notes") val notes: String? = null,
    @Json(name = "realAmount") val realAmount: Int? = null
)
