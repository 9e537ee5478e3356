/*
 * Handles failures of a transaction-detail coroutine for QrConfirmationViewModel: an
 * InvalidTokenException raises liveInvalidToken, a SocketTimeoutException shows the detail as
 * processing, and any other exception shows it as failed.
 */
package com.jaldezo.qrissdk.ui.qrconfirmation

import com.jaldezo.qrissdk.helper.data.EventData
import java.net.SocketTimeoutException
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import unnamed.InvalidTokenException

class GetDetailProcessingIfTimeoutExceptionHandler(key: CoroutineContext.Key<*>, private val viewModel: QrConfirmationViewModel): AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        when(exception){
            is InvalidTokenException -> {
               viewModel.liveInvalidToken.value = EventData()
            }
            is SocketTimeoutException -> {
                // Only this branch differs from GetDetailFailedIfTimeoutExceptionHandler, which
                // maps timeouts to the failed state.
                viewModel.showTransactionGetDetailProcessing()
            }
            else -> {
                viewModel.showTransactionGetDetailFailed()
            }
        }
    }
}
