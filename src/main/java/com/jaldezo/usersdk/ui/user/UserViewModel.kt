/*
 * Sends an OTP resend request and exposes the outcome as EventData-wrapped LiveData. sendOtp runs
 * the call on the service's dispatcher and posts the response body to liveSendOtp. Failures go
 * through a local handler that posts attempt-not-found errors to liveOtpAttemptNotFound and passes
 * every other failure to the inherited exceptionHandler.
 */
package com.jaldezo.usersdk.ui.user

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.jaldezo.qrissdk.client.dto.exception.BadRequestResponse
import com.jaldezo.qrissdk.helper.data.EventData
import com.jaldezo.usersdk.client.dto.OTPErrorConverterV1
import com.jaldezo.usersdk.client.dto.OtpResendResponse
import com.jaldezo.usersdk.ui.user.dto.ResendRequest

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import unnamed.AuthenticationService
import unnamed.BadRequestException
import unnamed.ErrorViewModel

class UserViewModel(private val authenticationService: AuthenticationService) :
    ErrorViewModel() {

    /**
     * Created lazily on first access; the public getter below exposes it read-only.
     */
    private val _liveOtpAttemptNotFound by lazy {
        MutableLiveData<EventData<BadRequestResponse>>()
    }
    val liveOtpAttemptNotFound: LiveData<EventData<BadRequestResponse>> get() = _liveOtpAttemptNotFound
    private val _liveSendOtp by lazy {
        MutableLiveData<EventData<OtpResendResponse>>()
    }
    val liveSendOtp: LiveData<EventData<OtpResendResponse>> get() = _liveSendOtp

    fun sendOtp(body: ResendRequest) {
        // An attempt-not-found error is posted to liveOtpAttemptNotFound so the screen can
        // react to it. Other failures go only to the shared exceptionHandler.
        val coroutineExceptionHandler = CoroutineExceptionHandler { context, exception ->
            if (exception is BadRequestException) {
                // The error payload decides the case: only OTP_ATTEMPT_NOT_FOUND is kept here, and
                // every other code falls through to the shared handler.
                when (OTPErrorConverterV1.getOtpError(exception.errorData)) {
                    OTPErrorConverterV1.OtpErrorAction.OTP_ATTEMPT_NOT_FOUND -> {
                        _liveOtpAttemptNotFound.value = EventData(data = exception.errorData)
                    }
                    else -> {
                        exceptionHandler.handleException(context, exception)
                    }
                }
            } else {
                exceptionHandler.handleException(context, exception)
            }
        }
        viewModelScope.launch(coroutineExceptionHandler) {
            val result = withContext(authenticationService.dispatcher()) {
                authenticationService.resendOtp(body)
            }
            // Setting value needs the main thread, and viewModelScope resumes there after
            // withContext returns the service result.
            _liveSendOtp.value = EventData(data = result.body())
        }
    }

}
