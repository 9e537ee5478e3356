/*
 * Builds the header view data for a transaction detail. Every field is read from the first entry
 * of the response's content list. Any value that is null there is replaced by a default title, an
 * empty string, a zero amount or the OTHER status colour.
 */
package com.jaldezo.qrissdk.ui.qrtransactiondetailnew.viewdata.builder

import com.jaldezo.qrissdk.client.dto.transactiondetail.QrTransactionDetailNewResponse
import com.jaldezo.qrissdk.helper.data.TransactionDetailStatusColor
import com.jaldezo.qrissdk.ui.qrtransactiondetailnew.viewdata.QrTransactionDetailHeaderViewData

internal class QrTransactionDetailHeaderViewDataBuilder {

    /**
     * The status colour is matched by enum constant name: the first TransactionDetailStatusColor
     * whose name equals the entry's status name supplies its colour. A null status or an unmatched
     * name falls back to OTHER.
     */
    fun from(source: QrTransactionDetailNewResponse) =
        QrTransactionDetailHeaderViewData(
            title = source.content?.first()?.title ?: DEFAULT_HEADER_TITLE,
            dateTime = source.content?.first()?.datetime.orEmpty(),
            amount = source.content?.first()?.amount ?: 0.0,
            amountFormated = source.content?.first()?.amountFormatted.orEmpty(),
            statusTitle = source.content?.first()?.statusTitle.orEmpty(),
            statusColor = TransactionDetailStatusColor.values().firstOrNull { it.name == source.content?.first()?.status?.name }?.color()
                ?: TransactionDetailStatusColor.OTHER.color()
        )

    companion object {
        private const val DEFAULT_HEADER_TITLE = "Transaksi Qris"
    }
}
