/*
 * Request inputs for fetching tenors; all fields are non-null Strings, amount included.
 */
package com.jaldezo.paylatersdk.paymentmethod.client.dto

import androidx.annotation.Keep

@Keep
data class TenorListRequest(
    val merchantCode: String,
    val goodsCode: String,
    val phoneNumber: String,
    val amount: String,
    val transType: String,
)
