package unnamed

internal object PromotionClientProvider {

    fun getPromotionClient(): PromotionClient {
        // Each call creates a new client proxy; nothing is cached here.
        return ApiClientFactory.createRetrofit().create(PromotionClient::class.java)
    }
}
