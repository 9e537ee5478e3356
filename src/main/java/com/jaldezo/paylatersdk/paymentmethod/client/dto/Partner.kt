/*
 * Partner record with id, name and timestamps kept as raw strings.
 */
package com.jaldezo.paylatersdk.paymentmethod.client.dto

import androidx.annotation.Keep

@Keep
data class Partner(
    var id: Int,
    var name: String,
    var createdAt: String,
    var updatedAt: String
)
