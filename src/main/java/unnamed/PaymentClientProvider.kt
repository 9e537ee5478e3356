package unnamed

object PaymentClientProvider {
    /**
     * Creates a BalanceApi from ApiClientFactory's Retrofit on every call.
     */
    fun providePaymentApi(): BalanceApi {
        return ApiClientFactory.createRetrofit().create(BalanceApi::class.java)
    }

}
