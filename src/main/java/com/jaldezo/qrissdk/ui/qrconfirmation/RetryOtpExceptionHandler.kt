/*
 * Handles exceptions from an OTP retry coroutine for QrConfirmationViewModel. Invalid tokens raise
 * liveInvalidToken, and every other exception ends in liveDataOtpRetryError, so here retry
 * failures never reach the ordinary OTP or transaction error streams. A bad request is logged, and
 * its first detail code is mapped to an OTP error action. Other exceptions use DEFAULT_ERROR_OTP.
 */
package com.jaldezo.qrissdk.ui.qrconfirmation

import android.util.Log
import com.jaldezo.qrissdk.helper.data.EventData
import com.jaldezo.qrissdk.helper.data.otp.OTPErrorConverter
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import unnamed.BadRequestException
import unnamed.InvalidTokenException

class RetryOtpExceptionHandler(key: CoroutineContext.Key<*>, private val viewModel: QrConfirmationViewModel): AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        when(exception){
            is InvalidTokenException -> {
               viewModel.liveInvalidToken.value = EventData()
            }
            is BadRequestException -> {
                // Logging happens before the code lookup, so even codes that do not map to an
                // action leave a trace in logcat.
                Log.e(
                    "JaldeZo",
                    exception.badRequest.toString()
                )
                // A null or empty details list or a null code becomes an empty code, and the failed
                // lookup below turns it into DEFAULT_ERROR_OTP.
                val errorCodeOTP = exception.badRequest.details?.firstOrNull()?.code ?: ""
                val errorOtpAction = try {
                    // Hyphens become underscores to match enum constant names; valueOf throws
                    // IllegalArgumentException for an unknown name, and the catch below handles
                    // it.
                    OTPErrorConverter.OtpErrorCode.valueOf(errorCodeOTP.replace('-', '_')).action
                } catch (e: Exception) {
                    OTPErrorConverter.OtpErrorAction.DEFAULT_ERROR_OTP
                }
                this.viewModel.liveDataOtpRetryError.value =
                    EventData(
                        action = errorOtpAction
                    )
            }
            else -> {
                this.viewModel.liveDataOtpRetryError.value =
                    EventData(
                        action = OTPErrorConverter.OtpErrorAction.DEFAULT_ERROR_OTP
                    )
            }
        }
    }
}
