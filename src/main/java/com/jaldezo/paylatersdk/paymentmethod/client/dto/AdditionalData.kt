/*
 * Holds one labelled key with an optional value and a copy flag.
 */
package com.jaldezo.paylatersdk.paymentmethod.client.dto

import androidx.annotation.Keep

@Keep
data class AdditionalData(
    var key: String,
    var value: String?,
    var label: String,
    var isCopyable: Boolean,
)
