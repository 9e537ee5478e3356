/*
 * One tenor option with its limit, fees and amounts; with no Json annotations, each field maps to
 * a same-named key or stays null.
 */
package com.jaldezo.qrissdk.client.dto.tenor

import androidx.annotation.Keep

@Keep
data class PaylaterTenor(
    val tenor: String? = null,
    val valueTenor: String? = null,
    val maxLimit: Int? = null,
    val dueDate: String? = null,
    val totalAmount: Int? = null,
    val adminFee: Int? = null,
    val totalLoan: Int? = null,
    val loanPerMonth: Int? = null
)
