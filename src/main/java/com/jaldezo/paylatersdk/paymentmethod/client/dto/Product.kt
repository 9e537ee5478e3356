/*
 * Product record that nests a Provider and a ProductCategory; every field is mutable and non-null.
 */
package com.jaldezo.paylatersdk.paymentmethod.client.dto

import androidx.annotation.Keep

@Keep
data class Product(
    var id: Int,
    var name: String,
    var code: String,
    var type: String,
    var provider: Provider,
    var productCategory: ProductCategory,
    var createdAt: String,
    var updatedAt: String
)
