package unnamed

object QrClientProvider {
    /**
     * Creates a QrisApi from ApiClientFactory's Retrofit on every call.
     */
    fun createQrClient(): QrisApi {
        return ApiClientFactory.createRetrofit().create(QrisApi::class.java)
    }

}
