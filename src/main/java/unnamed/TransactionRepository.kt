/*
 * Holds a transaction client, taken from the provider by default, and a nullable dispatcher.
 */
package unnamed

import kotlinx.coroutines.CoroutineDispatcher

class TransactionRepository (private val transactionClient: TransactionClient = TransactionClientProvider.getTransactionClient(),
                             private val dispatcher: CoroutineDispatcher? = null)
