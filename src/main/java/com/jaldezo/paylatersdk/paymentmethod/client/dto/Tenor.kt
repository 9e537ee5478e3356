/*
 * Holds one tenor option as Moshi maps it from JSON. Every field is nullable, so a missing key
 * becomes null.
 */
package com.jaldezo.paylatersdk.paymentmethod.client.dto

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
data class Tenor(

    @Json(name = "tenor")
    var tenor: String?,

    @Json(name = "valueTenor")
    var valueTenor: String?,

    @Json(name = "maxLimit")
    var maxLimit: Double?,

    @Json(name = "dueDate")
    var dueDate: String?,

    @Json(name = "totalAmount")
    var totalAmount: Double?,

    @Json(name = "adminFee")
    var adminFee: Double?,

    @Json(name = "totalLoan")
    var totalLoan: Double?,

    @Json(name = "loanPerMonth")
    var loanPerMonth: Double?,
)
