/*
 * Holds one page of inquiry results; Moshi reads the JSON content array into the voucher list,
 * which defaults to empty.
 */
package com.jaldezo.loprosdk.client.dto

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
data class VoucherInquiryResponse(
    @field:Json(name = "content")
    val content: List<VoucherApply> = listOf()
) : DefaultPagingReponse()
