/*
 * Lists four QR feature constants, and each constant has its own @Keep.
 */
package com.jaldezo.qrissdk.client.dto.inquiry

import androidx.annotation.Keep

enum class QrFeature {
    @Keep
    MPM,

    @Keep
    CPM,

    @Keep
    TTM,

    @Keep
    TTS
}
