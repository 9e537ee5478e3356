/*
 * Holds the voucher API client, which defaults to the one from PromotionClientProvider, and an
 * optional dispatcher.
 */
package unnamed

import kotlinx.coroutines.CoroutineDispatcher

class PromotionRepository(
        val promotionClient: VoucherApi = PromotionClientProvider.getPromotionClient(),
        val dispatcher: CoroutineDispatcher? = null
)
