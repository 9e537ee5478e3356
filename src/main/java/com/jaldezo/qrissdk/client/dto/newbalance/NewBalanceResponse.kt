/*
 * Carries the JSON balance field, which stays 0.0 if the key is missing.
 */
package com.jaldezo.qrissdk.client.dto.newbalance

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
class NewBalanceResponse {
    @Json(name = "balance")
    var balance: Double = 0.0
}
