/*
 * Maps one validation failure inside a BadRequestResponse's details list.
 */
package com.jaldezo.qrissdk.client.dto.exception

import androidx.annotation.Keep
import com.squareup.moshi.Json

/**
 * rejectedValue is typed Any?, so Moshi fills it with whatever JSON shape arrives: a map, list,
 * string, number or boolean.
 */
@Keep
data class DetailsItem(
    @Json(name = "code") val code: String? = null,
    @Json(name = "field") val field: String? = null,
    @Json(name = "objectName") val objectName: String? = null,
    @Json(name = "defaultMessage") val defaultMessage: String? = null,
    @Json(name = "additionalData") val additionalData: List<AdditionalDataItem>? = null,
    @Json(name = "rejectedValue") val rejectedValue: Any? = null
)
