package com.jaldezo.paylatersdk.paylater

import androidx.annotation.Keep

@Keep
data class ArgsData(
    var transactionId: String? = "",
    var amount: Double? = null,
    var status: String? = ""
)
