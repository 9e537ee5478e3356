/*
 * Holds an error's message, code and default text, and reapply defaults to the string "false".
 */
package com.jaldezo.paylatersdk.paymentmethod.viewdata

import androidx.annotation.Keep

@Keep
data class InquiryErrorMessageData (
    val errorMessage: String?,
    val errorCode: String?,
    val errorDefaultMessage: String?,
    val reapply: String? = "false"
)
