package unnamed

object PaylaterClientHolder {

    /**
     * Nothing is cached here. Each call builds the service from the factory's Retrofit.
     */
    fun getClient(): PaylaterClient {
        return ApiClientFactory.createRetrofit().create(PaylaterClient::class.java)
    }
}
