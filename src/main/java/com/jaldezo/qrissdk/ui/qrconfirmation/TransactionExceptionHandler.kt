/*
 * Sorts exceptions from a transaction coroutine into QrConfirmationViewModel LiveData streams.
 * Invalid tokens raise liveInvalidToken, timeouts post their message to livePINTimeout, and any
 * exception outside the three named types posts its message to liveErrorTransaction. A bad request
 * without details counts as a transaction error. With details, its first code decides between an
 * OTP retry error and the PIN path, which sets livePasswordError and livePinError together.
 */
package com.jaldezo.qrissdk.ui.qrconfirmation

import android.util.Log
import com.jaldezo.qrissdk.helper.data.EventData
import com.jaldezo.qrissdk.helper.data.otp.OTPErrorConverter
import com.jaldezo.qrissdk.helper.data.pin.PinErrorConverter
import kotlinx.coroutines.CoroutineExceptionHandler
import java.net.SocketTimeoutException
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import unnamed.BadRequestException
import unnamed.InvalidTokenException

class TransactionExceptionHandler(key: CoroutineContext.Key<*>, private val viewModel: QrConfirmationViewModel): AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        when(exception){
            is InvalidTokenException -> {
               viewModel.liveInvalidToken.value = EventData()
            }
            is SocketTimeoutException -> {
                viewModel.livePINTimeout.value = EventData(exception.message.orEmpty())
            }
            is BadRequestException -> {
                if (exception.badRequest.details.isNullOrEmpty()) {
                    viewModel.liveErrorTransaction.value = EventData(exception.message.orEmpty())
                } else {
                    Log.e(
                        "JaldeZo",
                        exception.badRequest.toString()
                    )
                    // Map the first detail's error code to an OTP error action
                    val details = exception.badRequest.details
                    val errorCodeOTP = details?.first()?.code ?: ""
                    val errorOtpAction =
                        try {
                            OTPErrorConverter.OtpErrorCode.valueOf(errorCodeOTP.replace('-', '_'))
                                .action
                        } catch (e: Exception) {
                            OTPErrorConverter.OtpErrorAction.DEFAULT_ERROR_OTP
                        }

                    // A recognised OTP code other than DEFAULT_ERROR_OTP or
                    // TRANSACTION_TOKEN_EXPIRED goes to the retry stream; unknown codes fall to
                    // the PIN branch because the failed lookup yields DEFAULT_ERROR_OTP.
                    if (errorOtpAction != OTPErrorConverter.OtpErrorAction.DEFAULT_ERROR_OTP && errorOtpAction != OTPErrorConverter.OtpErrorAction.TRANSACTION_TOKEN_EXPIRED) {
                        viewModel.liveDataOtpRetryError.value = EventData(action = errorOtpAction)
                    } else {
                        // livePasswordError is set first, and setValue notifies active observers
                        // at once, so its observers run before those of livePinError.
                        viewModel.livePasswordError.value =
                            EventData(
                                action = PinErrorConverter.toErrorAction(
                                    exception.badRequest
                                )
                            )
                        // Takes the first additional value of the first detail; if any link in the
                        // chain is null, livePinError is set to null rather than left unchanged.
                        viewModel.livePinError.value = exception.badRequest.details?.first()?.additionalData?.firstOrNull()?.value?.let {
                            EventData(it)
                        }
                    }
                }
            }
            else -> {
                viewModel.liveErrorTransaction.value = EventData(exception.message.orEmpty())
            }
        }
    }
}
