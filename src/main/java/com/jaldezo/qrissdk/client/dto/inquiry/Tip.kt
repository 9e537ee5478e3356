/*
 * Mutable tip holder whose three fields all default to null, so Tip() is valid.
 */
package com.jaldezo.qrissdk.client.dto.inquiry

import androidx.annotation.Keep

@Keep
data class Tip(
        var amount: Double? = null,
        var percentage: Double? = null,
        var type: TipType? = null
)
