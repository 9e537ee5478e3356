/*
 * Turns exceptions from an OTP coroutine into QrConfirmationViewModel LiveData events. Invalid
 * tokens raise liveInvalidToken. A bad request with details becomes an OTP error action, and one
 * without details posts its message to liveErrorTransaction. Timeouts go to liveOTPTimeout, and
 * anything else gets the default OTP error. Each branch sets the value directly, which LiveData
 * accepts only on the main thread.
 */
package com.jaldezo.qrissdk.ui.qrconfirmation

import com.jaldezo.qrissdk.helper.data.EventData
import com.jaldezo.qrissdk.helper.data.otp.OTPErrorConverter
import java.net.SocketTimeoutException
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import unnamed.BadRequestException
import unnamed.InvalidTokenException

class OtpExceptionHandler(key: CoroutineContext.Key<*>, private val viewModel: QrConfirmationViewModel): AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        when(exception){
            is InvalidTokenException -> {
               viewModel.liveInvalidToken.value = EventData()
            }
            is BadRequestException -> {
                // Only the first detail's code is used, and later details are ignored.
                if (exception.badRequest.details != null && exception.badRequest.details!!.isNotEmpty()) {
                    val details = exception.badRequest.details
                    val errorCodeOTP = details?.first()?.code ?: ""
                    val errorOtpAction = try {
                        // Enum constants cannot contain hyphens, so a code such as A-B is looked
                        // up as A_B; valueOf throws for an unknown name, and the catch maps that
                        // to DEFAULT_ERROR_OTP.
                        OTPErrorConverter.OtpErrorCode.valueOf(errorCodeOTP.replace('-', '_')).action
                    } catch (e: Exception) {
                        OTPErrorConverter.OtpErrorAction.DEFAULT_ERROR_OTP
                    }
                    viewModel.liveOTPError.value = EventData(action = errorOtpAction)
                } else {
                    viewModel.liveErrorTransaction.value = EventData(exception.message.orEmpty())
                }
            }
            is SocketTimeoutException -> {
                viewModel.liveOTPTimeout.value = EventData(exception.message.orEmpty())
            }
            else -> {
                viewModel.liveOTPError.value = EventData(action = OTPErrorConverter.OtpErrorAction.DEFAULT_ERROR_OTP)
            }
        }
    }
}
