package com.jaldezo.qrissdk.helper.data

import androidx.annotation.Keep

/**
 * Default error after hitting API
 *
 */
@Keep
data class DefaultApiError (
    val code: String = "",
    val type: String = "",
    val text: String = ""
)
