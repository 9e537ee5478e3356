/*
 * Runs NewBalanceCall off the caller's thread, then publishes the response body to
 * balanceLiveData, even when the body is null.
 */
package unnamed

import com.jaldezo.qrissdk.helper.data.EventData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class BalanceLoader(
    private val viewModel: PaymentViewModel
) {
    suspend fun load() {
        val dispatcher = viewModel.paymentService.dispatcher ?: Dispatchers.IO
        val resp = withContext(dispatcher) {
            NewBalanceCall()
        }
        val info = resp?.body()
        // This runs after withContext returns, so it is back on the caller's dispatcher. Setting
        // value requires the main thread.
        viewModel.balanceLiveData.value = EventData(null, info)
    }
}
