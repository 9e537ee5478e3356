package unnamed

object PaymentClientProvider {
    /**
     * Creates a PaymentClient from PaymentRetrofitFactory's Retrofit on every call.
     */
    fun providePaymentApi(): PaymentClient {
        return PaymentRetrofitFactory.createRetrofit().create(PaymentClient::class.java)
    }

}
