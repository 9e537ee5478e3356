/*
 * Returns a new QrTransactionDetailListAndPaymentViewDataBuilder on every invocation, so each
 * caller gets its own builder instance.
 */
package com.jaldezo.qrissdk.ui.qrconfirmation

import com.jaldezo.qrissdk.ui.qrtransactiondetailnew.viewdata.builder.QrTransactionDetailListAndPaymentViewDataBuilder

private object QrTransactionDetailListAndPaymentViewDataBuilderFactory: () -> QrTransactionDetailListAndPaymentViewDataBuilder {
    override fun invoke() = QrTransactionDetailListAndPaymentViewDataBuilder()
}
