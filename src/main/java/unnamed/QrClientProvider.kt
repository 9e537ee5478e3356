package unnamed

object QrClientProvider {
    /**
     * Creates a QrClient from QrRetrofitFactory's Retrofit on every call.
     */
    fun provideQrClient(): QrClient {
        return QrRetrofitFactory.createRetrofit().create(QrClient::class.java)
    }

}
