/*
 * Mutable tip holder with an amount, a percentage and a TipType, each nullable and null by
 * default.
 */
package com.jaldezo.qrissdk.ui.qrscanner.viewdata

import androidx.annotation.Keep
import com.jaldezo.qrissdk.client.dto.inquiry.TipType

@Keep
data class QrTip(
        var amount: Double? = null,
        var percentage: Double? = null,
        var type: TipType? = null
)
