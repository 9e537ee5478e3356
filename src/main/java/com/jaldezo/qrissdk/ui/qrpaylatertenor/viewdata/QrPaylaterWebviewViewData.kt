/*
 * Pairs a paylater web page URL with an integer id.
 */
package com.jaldezo.qrissdk.ui.qrpaylatertenor.viewdata

import androidx.annotation.Keep

@Keep
data class QrPaylaterWebviewViewData(
    var paylaterWebUrl: String,
    var id: Int
)
