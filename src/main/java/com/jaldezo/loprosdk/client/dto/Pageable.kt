/*
 * Immutable page-position data nested in DefaultPagingReponse and mapped by @Json names; the
 * constructor defaults are null for the numbers and false for paged and unpaged.
 */
package com.jaldezo.loprosdk.client.dto

import androidx.annotation.Keep

import com.squareup.moshi.Json

@Keep
data class Pageable(
    @Json(name = "offset")
        val offset: Int? = null,
    @Json(name = "pageNumber")
        val pageNumber: Int? = null,
    @Json(name = "pageSize")
        val pageSize: Int? = null,
    @Json(name = "paged")
        val paged: Boolean = false,
    @Json(name = "sort")
        val sort: Sort? = null,
    @Json(name = "unpaged")
        val unpaged: Boolean = false
)
