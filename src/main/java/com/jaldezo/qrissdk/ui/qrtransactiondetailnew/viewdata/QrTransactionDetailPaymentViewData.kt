package com.jaldezo.qrissdk.ui.qrtransactiondetailnew.viewdata

import android.os.Parcelable
import com.jaldezo.qrissdk.helper.data.TransactionDetailPaymentMethod
import kotlinx.parcelize.Parcelize

/**
 * Parcelable payment row: its type supplies the row icon, and the title and amount are shown as
 * given.
 */
@Parcelize
data class QrTransactionDetailPaymentViewData(
    val type: TransactionDetailPaymentMethod,
    val title: String,
    val amount: String
) : Parcelable
