/*
 * Carries one tenor option's amounts, fees and due date; Parcelize generates the Parcelable code
 * so it can travel in an Intent or Bundle.
 */
package com.jaldezo.paylatersdk.paylater.tenor.viewdata

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

/**
 * Tenor details use for payment
 */
@Parcelize
@Keep
data class TenorItemViewData (
    val tenor : String,
    val value : String,
    val maxLimit : Double,
    val dueDate : String,
    val totalAmount : Double,
    val adminFee : Double,
    val totalLoan : Double,
    val loanPerMonth : Double) : Parcelable {

    companion object {
        fun createEmpty(): TenorItemViewData {
            // Fills every field with empty text or zero to give a placeholder instance.
            return TenorItemViewData("","",0.0,"",0.0, 0.0, 0.0,0.0)
        }
    }
}
