/*
 * Maps the JSON body of a bad-request error, which carries the status, error, message, path,
 * timestamp and a list of DetailsItem entries.
 */
package com.jaldezo.qrissdk.client.dto.exception

import androidx.annotation.Keep
import com.squareup.moshi.Json

/**
 * Both the details list and each entry in it may be null.
 */
@Keep
data class BadRequestResponse(
    @Json(name = "path") val path: String? = null,
    @Json(name = "details") val details: List<DetailsItem?>? = null,
    @Json(name = "message") val message: String? = null,
    @Json(name = "error") val error: String? = null,
    @Json(name = "status") val status: Int? = null,
    @Json(name = "timestamp") val timestamp: String? = null
)
