package com.jaldezo.qrissdk.client.dto.cpm

import androidx.annotation.Keep

/**
 * The customer-presented QR the backend issues; qrContent is the text the QR image encodes.
 */
@Keep
data class QrisCpmDto(
    val qrContent: String? = null
)
