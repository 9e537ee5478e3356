/*
 * Holds a top-up account and its maximal balance; @Keep keeps shrinking from stripping it.
 */
package com.jaldezo.webviewtopupsdk.helper

import androidx.annotation.Keep

@Keep
data class TopUpData(
    val account: String,
    val topUpBalanceMaximal: Double
)
