/*
 * Builds a new voucher API client from the shared Retrofit factory on every call.
 */
package unnamed

internal object PromotionClientProvider {

    fun getPromotionClient(): VoucherApi {
        return ApiClientFactory.createRetrofit().create(VoucherApi::class.java)
    }
}
