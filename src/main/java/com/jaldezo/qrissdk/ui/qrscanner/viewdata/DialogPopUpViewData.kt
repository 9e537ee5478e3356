/*
 * Mutable title, description, integer image and optional button label for a pop-up dialog.
 */
package com.jaldezo.qrissdk.ui.qrscanner.viewdata

import androidx.annotation.Keep

@Keep
data class DialogPopUpViewData(
    var title: String,
    var desc: String,
    var image: Int,
    var button: String? = ""
)
