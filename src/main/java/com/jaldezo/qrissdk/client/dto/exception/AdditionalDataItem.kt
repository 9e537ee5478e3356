/*
 * One key and value pair from an error detail's additionalData list; a missing key leaves its
 * field null.
 */
package com.jaldezo.qrissdk.client.dto.exception

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
data class AdditionalDataItem(
    @Json(name = "value") val value: String? = null,
    @Json(name = "key") val key: String? = null

)
