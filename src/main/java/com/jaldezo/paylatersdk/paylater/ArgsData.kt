/*
 * Serializable holder of a transaction's id, amount and status; the strings default to empty and
 * the amount defaults to null.
 */
package com.jaldezo.paylatersdk.paylater

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class ArgsData(
    var transactionId: String? = "",
    var amount: Double? = null,
    var status: String? = ""
) : Serializable
