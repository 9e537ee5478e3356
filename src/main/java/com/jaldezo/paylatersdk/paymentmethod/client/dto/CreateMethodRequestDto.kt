/*
 * Request whose method is fixed; amount, partner and tenor are mutable strings.
 */
package com.jaldezo.paylatersdk.paymentmethod.client.dto

import androidx.annotation.Keep

@Keep
data class CreateMethodRequestDto(
    val method: String,
    var amount: String,
    var partner: String?,
    var tenor: String?
)
