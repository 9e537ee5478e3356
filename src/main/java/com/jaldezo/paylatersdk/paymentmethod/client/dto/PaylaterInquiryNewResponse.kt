/*
 * Moshi-mapped result of a paylater inquiry, giving the partner name, the credit limit and the
 * user's status as an enum.
 */
package com.jaldezo.paylatersdk.paymentmethod.client.dto

import androidx.annotation.Keep
import com.jaldezo.paylatersdk.util.enums.PaylaterUserStatus
import com.squareup.moshi.Json

/**
 * partnerName has a default, so it may be missing from the JSON. limit and status have none, so
 * they must be present.
 */
@Keep
data class PaylaterInquiryNewResponse(
    @field:Json(name = "partnerName")
    val partnerName: String = "",
    @field:Json(name = "limit")
    val limit: Double,
    @field:Json(name = "status")
    var status: PaylaterUserStatus
)
