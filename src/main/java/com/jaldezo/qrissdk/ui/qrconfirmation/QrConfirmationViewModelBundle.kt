package com.jaldezo.qrissdk.ui.qrconfirmation

import com.jaldezo.qrissdk.ui.qrtransactiondetailnew.viewdata.QrTransactionDetailHeaderViewData
import com.jaldezo.qrissdk.ui.qrtransactiondetailnew.viewdata.QrTransactionDetailPaymentViewData
import com.jaldezo.qrissdk.ui.qrtransactiondetailnew.viewdata.QrtransactionDetailListViewData

/**
 * TEMPORARY, until QrConfirmationViewModel.kt comes into the build: only its nested ViewDataBundle,
 * copied as it is there, which the transaction-detail view model and screen use. Delete this file
 * when QrConfirmationViewModel.kt is compiled (both declare QrConfirmationViewModel).
 */
class QrConfirmationViewModel private constructor() {
    data class ViewDataBundle(
        val transactionData: QrTransactionDetailHeaderViewData,
        val transactionDetailData: List<QrtransactionDetailListViewData>,
        val paymentDetailData: List<QrTransactionDetailPaymentViewData>
    )
}
