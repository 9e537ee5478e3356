/*
 * Holds one payment's method, amount, partner, tenor and code; each defaults to empty text or
 * zero, not null.
 */
package com.jaldezo.qrissdk.client.dto.transaction

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class Payments(
    var method: String? = "",
    var amount: Double? = 0.0,
    var partner: String? = "",
    var tenor: String? = "",
    var code: String? = ""
) : Serializable
