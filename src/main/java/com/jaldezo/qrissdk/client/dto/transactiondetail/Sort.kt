/*
 * Sort state as three nullable flags, used both at the top of the page response and inside its
 * Pageable.
 */
package com.jaldezo.qrissdk.client.dto.transactiondetail

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
data class Sort(
    @Json(name = "unsorted")
    val unsorted: Boolean? = null,
    @Json(name = "sorted")
    val sorted: Boolean? = null,
    @Json(name = "empty")
    val empty: Boolean? = null,
)
