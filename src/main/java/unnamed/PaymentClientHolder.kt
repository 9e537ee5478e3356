/*
 * Bundles a BalanceApi client, by default PaymentClientProvider.providePaymentApi(), with an
 * optional dispatcher.
 */
package unnamed

import kotlinx.coroutines.CoroutineDispatcher

class PaymentClientHolder(
    val paymentClient: BalanceApi = PaymentClientProvider.providePaymentApi(),
    val dispatcher: CoroutineDispatcher? = null
)
