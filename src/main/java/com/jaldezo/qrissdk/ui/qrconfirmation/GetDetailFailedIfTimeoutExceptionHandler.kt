/*
 * Sends failures of a transaction-detail coroutine to QrConfirmationViewModel: an
 * InvalidTokenException raises liveInvalidToken, and every other exception, timeouts included,
 * calls showTransactionGetDetailFailed.
 */
package com.jaldezo.qrissdk.ui.qrconfirmation

import com.jaldezo.qrissdk.helper.data.EventData
import java.net.SocketTimeoutException
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import unnamed.InvalidTokenException

/**
 * The element is stored under the key the caller passes, while coroutines look up their handler by
 * CoroutineExceptionHandler.Key.
 */
class GetDetailFailedIfTimeoutExceptionHandler(key: CoroutineContext.Key<*>, private val viewModel: QrConfirmationViewModel): AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        when(exception){
            is InvalidTokenException -> {
               viewModel.liveInvalidToken.value = EventData()
            }
            is SocketTimeoutException -> {
                viewModel.showTransactionGetDetailFailed()
            }
            else -> {
                viewModel.showTransactionGetDetailFailed()
            }
        }
    }
}
