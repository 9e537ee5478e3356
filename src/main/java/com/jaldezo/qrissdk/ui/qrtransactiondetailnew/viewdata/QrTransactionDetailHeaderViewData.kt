package com.jaldezo.qrissdk.ui.qrtransactiondetailnew.viewdata

import android.os.Parcelable
import androidx.annotation.ColorRes
import kotlinx.parcelize.Parcelize

/**
 * Parcelable header values for a transaction detail, keeping the raw amount beside its formatted
 * text and the status color as a resource id.
 */
@Parcelize
data class QrTransactionDetailHeaderViewData(
    val title: String,
    val dateTime: String,
    val amount: Double,
    val amountFormated : String,
    val statusTitle: String,
    @ColorRes val statusColor: Int
) : Parcelable
