/*
 * Pairs a list of Tenor with a message; either decodes to null when absent.
 */
package com.jaldezo.paylatersdk.paymentmethod.client.dto

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
data class TenorListResponse(

    @Json(name = "content")
    var content: List<Tenor>?,

    @Json(name = "message")
    var message: String?,
)
