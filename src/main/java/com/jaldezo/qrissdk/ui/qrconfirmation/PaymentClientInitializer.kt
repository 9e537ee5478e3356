/*
 * Constructs a new PaymentClientHolder each time it is invoked.
 */
package com.jaldezo.qrissdk.ui.qrconfirmation

import unnamed.PaymentClientHolder

private object PaymentClientInitializer : () -> PaymentClientHolder {
    override fun invoke(): PaymentClientHolder = PaymentClientHolder()
}
