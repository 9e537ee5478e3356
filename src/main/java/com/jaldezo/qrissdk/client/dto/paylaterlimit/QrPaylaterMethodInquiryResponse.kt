/*
 * Wraps the paylater limit inquiry's entries, and content is null, not empty, when missing.
 */
package com.jaldezo.qrissdk.client.dto.paylaterlimit

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
data class QrPaylaterMethodInquiryResponse(
    @Json(name = "content") val content: List<PaylaterContentItem>? = null
)
