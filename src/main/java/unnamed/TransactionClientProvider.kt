/*
 * Creates a TransactionClient from ApiClientProvider's Retrofit on every call.
 */
package unnamed

internal object TransactionClientProvider {
    fun getTransactionClient(): TransactionClient {
        return ApiClientProvider.createRetrofit().create(TransactionClient::class.java)
    }
}
