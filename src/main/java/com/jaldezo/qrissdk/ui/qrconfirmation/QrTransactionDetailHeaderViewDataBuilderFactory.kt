/*
 * Creates a new QrTransactionDetailHeaderViewDataBuilder each time it is invoked, so each caller
 * gets its own builder instance.
 */
package com.jaldezo.qrissdk.ui.qrconfirmation

import com.jaldezo.qrissdk.ui.qrtransactiondetailnew.viewdata.builder.QrTransactionDetailHeaderViewDataBuilder

private object QrTransactionDetailHeaderViewDataBuilderFactory: () -> QrTransactionDetailHeaderViewDataBuilder {
    override fun invoke() = QrTransactionDetailHeaderViewDataBuilder()
}
