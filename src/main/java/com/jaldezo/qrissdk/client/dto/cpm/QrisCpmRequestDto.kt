package com.jaldezo.qrissdk.client.dto.cpm

import androidx.annotation.Keep

/**
 * Body of the CPM request: a first QR (GENERATE) or a new one after expiry (RENEW), with the PIN.
 */
@Keep
data class QrisCpmRequestDto(
    val type: TypeCpm,
    val pin: String
)
