/*
 * Immutable sort-state flags used by both Pageable and DefaultPagingReponse; each flag defaults to
 * false.
 */
package com.jaldezo.loprosdk.client.dto

import androidx.annotation.Keep

import com.squareup.moshi.Json

@Keep
data class Sort(
    @Json(name = "empty")
        val empty: Boolean = false,
    @Json(name = "sorted")
        val sorted: Boolean = false,
    @Json(name = "unsorted")
        val unsorted: Boolean = false
)
