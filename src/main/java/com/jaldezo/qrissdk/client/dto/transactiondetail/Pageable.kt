/*
 * Paging metadata that Moshi decodes from the nested pageable object of a transaction-detail page
 * response.
 */
package com.jaldezo.qrissdk.client.dto.transactiondetail

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
data class Pageable(
    @Json(name = "paged")
    val paged: Boolean? = null,
    @Json(name = "pageNumber")
    val pageNumber: Int? = null,
    @Json(name = "offset")
    val offset: Int? = null,
    @Json(name = "pageSize")
    val pageSize: Int? = null,
    @Json(name = "unpaged")
    val unpaged: Boolean? = null,
    @Json(name = "sort")
    val sort: Sort? = null,
)
