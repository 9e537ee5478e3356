/*
 * Pairs a nullable amount with a nullable transaction id, so readers must handle either being
 * null.
 */
package com.jaldezo.paylatersdk.paylater.viewdata

import androidx.annotation.Keep

@Keep
data class WebviewToResultData (
    val amount : Double?,
    val transactionId : String?
)
