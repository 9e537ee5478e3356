/*
 * Provider record nested in Product, holding only a numeric id and a name.
 */
package com.jaldezo.paylatersdk.paymentmethod.client.dto

import androidx.annotation.Keep

@Keep
data class Provider(
    var id: Int,
    var name: String
)
