/*
 * Moshi maps one page of a paged transaction-detail response onto this class, with the page's
 * items in content and the counters, first and last flags, and nested Pageable and Sort metadata
 * alongside them.
 */
package com.jaldezo.qrissdk.client.dto.transactiondetail

import androidx.annotation.Keep
import com.squareup.moshi.Json

/**
 * Every property defaults to null, so a key missing from the JSON leaves that property null.
 */
@Keep
data class QrTransactionDetailNewResponse(
    @Json(name = "number")
    val number: Int? = null,
    @Json(name = "last")
    val last: Boolean? = null,
    @Json(name = "numberOfElements")
    val numberOfElements: Int? = null,
    @Json(name = "size")
    val size: Int? = null,
    @Json(name = "totalPages")
    val totalPages: Int? = null,
    @Json(name = "pageable")
    val pageable: Pageable? = null,
    @Json(name = "sort")
    val sort: Sort? = null,
    @Json(name = "content")
    val content: List<Content>? = null,
    @Json(name = "first")
    val first: Boolean? = null,
    @Json(name = "totalElements")
    val totalElements: Int? = null,
    @Json(name = "empty")
    val empty: Boolean? = null,
)
