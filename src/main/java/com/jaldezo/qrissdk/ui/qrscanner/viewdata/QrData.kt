/*
 * Parsed QR fields for amount, merchant, tip and tenor, all nullable and null by default.
 */
package com.jaldezo.qrissdk.ui.qrscanner.viewdata

import androidx.annotation.Keep

@Keep
data class QrData(
    var transactionAmount: Double? = null,
    var merchant: QrMerchant? = null,
    var tip: QrTip? = null,
    var tenor: String? = null
)
