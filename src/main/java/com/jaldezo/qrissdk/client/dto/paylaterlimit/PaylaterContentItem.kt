/*
 * One partner's paylater limit entry, where each field stays null when its key is absent.
 */
package com.jaldezo.qrissdk.client.dto.paylaterlimit

import androidx.annotation.Keep
import com.jaldezo.qrissdk.component.paymentmethod.viewdata.Paylater
import com.squareup.moshi.Json

@Keep
data class PaylaterContentItem(
    @Json(name = "partnerName") val partnerName: Paylater? = null,

    @Json(name = "limit") val limit: Int? = null,

    @Json(name = "status") val status: String? = null
)
