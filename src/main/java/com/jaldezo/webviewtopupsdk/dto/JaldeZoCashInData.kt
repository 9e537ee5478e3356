/*
 * Holds a top-up account and its maximal top-up balance as a Parcelable, so it can travel in a
 * Bundle; from copies both fields out of a TopUpData.
 */
package com.jaldezo.webviewtopupsdk.dto

import android.os.Parcelable
import com.jaldezo.webviewtopupsdk.helper.TopUpData
import kotlinx.parcelize.Parcelize

@Parcelize
data class JaldeZoCashInData(
    val account: String,
    val topUpBalanceMaximal: Double
) : Parcelable {
    companion object {
        fun from(source: TopUpData): JaldeZoCashInData {
            return with(source) {
                JaldeZoCashInData(
                    account,
                    topUpBalanceMaximal
                )
            }
        }
    }
}
