package com.jaldezo.qrissdk.client.dto.transaction

import androidx.annotation.Keep

/**
 * The PIN token of a created transaction; absent keys stay null.
 */
@Keep
data class TransactionToken(
    val token: String? = null
)
