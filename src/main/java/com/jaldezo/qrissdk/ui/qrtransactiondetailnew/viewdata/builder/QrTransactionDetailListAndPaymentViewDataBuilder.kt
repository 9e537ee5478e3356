/*
 * Maps additional-data items from a transaction-detail response into list-row and payment-method
 * view data. Each nullable source field becomes an empty string, and the payment type resolves to
 * a TransactionDetailPaymentMethod constant with BALANCE as the default.
 */
package com.jaldezo.qrissdk.ui.qrtransactiondetailnew.viewdata.builder

import com.jaldezo.qrissdk.client.dto.transactiondetail.AdditionalData
import com.jaldezo.qrissdk.client.dto.transactiondetail.AdditionalDataPaymentMethod
import com.jaldezo.qrissdk.helper.data.TransactionDetailPaymentMethod
import com.jaldezo.qrissdk.ui.qrtransactiondetailnew.viewdata.QrTransactionDetailPaymentViewData
import com.jaldezo.qrissdk.ui.qrtransactiondetailnew.viewdata.QrtransactionDetailListViewData

internal class QrTransactionDetailListAndPaymentViewDataBuilder {
    /**
     * Each AdditionalData maps to one list row, with label becoming title and key carried through
     * for the row.
     */
    fun toDetailAdditionalData(source: AdditionalData) =
        QrtransactionDetailListViewData(
            title = source.label.orEmpty(),
            value = source.value.orEmpty(),
            key = source.key.orEmpty()
        )

    /**
     * The type is matched against each constant's getCode(). A null source type is compared as the
     * string name of BALANCE, and when no code matches, BALANCE itself is used.
     */
    fun toPaymentMethod(source: AdditionalDataPaymentMethod) =
        QrTransactionDetailPaymentViewData(
            type = TransactionDetailPaymentMethod.values().firstOrNull { it.getCode() == (source.type ?: TransactionDetailPaymentMethod.BALANCE.name) }
                ?: TransactionDetailPaymentMethod.BALANCE,
            title = source.title.orEmpty(),
            amount = source.amount.orEmpty()
        )
}
