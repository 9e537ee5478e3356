/*
 * Category record nested in Product, identified by a numeric id plus a name and a code.
 */
package com.jaldezo.paylatersdk.paymentmethod.client.dto

import androidx.annotation.Keep

@Keep
data class ProductCategory(
    var id: Int,
    var name: String,
    var code: String
)
