/*
 * Describes one payment; fields are nullable and carry no @Json names, so serializers see property
 * names.
 */
package com.jaldezo.paylatersdk.paymentmethod.client.dto

import androidx.annotation.Keep

@Keep
data class TransactionPayment(
    var id: String?,
    var paymentMethod: String?,
    var amount: Double?,
    var paylaterPartnerName: String?,
    var tenorDays: String?,
    var tenor: String?,
    var referenceId: String?,
)
