package com.jaldezo.qrissdk.ui.qrtransactiondetailnew.viewdata

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Parcelable title/value row for the detail list adapter; key is carried along but not displayed.
 */
@Parcelize
data class QrtransactionDetailListViewData(
    val title: String,
    val value: String,
    val key: String
) : Parcelable
