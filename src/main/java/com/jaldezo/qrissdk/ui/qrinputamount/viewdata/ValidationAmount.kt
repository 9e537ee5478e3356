/*
 * Bundles a pass/fail status, the amount as text and a DialogPopUpViewData, with every field a
 * mutable var.
 */
package com.jaldezo.qrissdk.ui.qrinputamount.viewdata

import androidx.annotation.Keep
import com.jaldezo.qrissdk.ui.qrscanner.viewdata.DialogPopUpViewData

@Keep
data class ValidationAmount(
    var status: Boolean,
    var amount: String,
    var data: DialogPopUpViewData
)
