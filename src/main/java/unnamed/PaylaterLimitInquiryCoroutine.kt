/*
 * Runs the paylater method inquiry on the repository's dispatcher and posts the outcome to the
 * view model's LiveData.
 */
package unnamed

import com.jaldezo.qrissdk.helper.JaldeZoQris
import com.jaldezo.qrissdk.helper.data.EventData
import kotlinx.coroutines.withContext

suspend fun PaylaterViewModel.inquirePaylaterLimit(amount: Double) {
    val transactionToken = JaldeZoQris.sdkConfig.extraValue
    val resp = withContext(qrService.dispatcher()) {
        PaylaterMethodInquiryCoroutine(qrService, transactionToken, amount)()
    }

    // The caller must be on the main thread, because withContext returns to its context here and
    // LiveData.value may only be set there.
    if (resp.body()?.content.isNullOrEmpty()) {
        limitLiveData.value = EventData("Error")
    } else {
        responseLiveData.value = EventData(data = resp.body())
    }
}
