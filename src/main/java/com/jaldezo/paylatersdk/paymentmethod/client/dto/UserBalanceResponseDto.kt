/*
 * Holds a balance that defaults to 0.0 when the JSON omits it.
 */
package com.jaldezo.paylatersdk.paymentmethod.client.dto

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
data class UserBalanceResponseDto(
    @Json(name = "balance")
    val balance: Double = 0.0
)
