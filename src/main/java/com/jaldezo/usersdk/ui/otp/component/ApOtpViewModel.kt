/*
 * Fetches the OTP attempt state for a phone number and publishes the result as one-shot events.
 * getOtpAttempt runs the request on the service's dispatcher and posts the response body to
 * liveOtpAttemptFound. A BadRequestException whose error data maps to OTP_ATTEMPT_NOT_FOUND goes
 * to liveOtpAttemptNotFound instead. Every other failure is passed to the inherited
 * exceptionHandler.
 */
package com.jaldezo.usersdk.ui.otp.component

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.jaldezo.qrissdk.client.dto.exception.BadRequestResponse
import com.jaldezo.qrissdk.helper.data.EventData
import com.jaldezo.usersdk.client.dto.OTPErrorConverterV1
import com.jaldezo.usersdk.client.dto.OtpStatusResponse

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import unnamed.AuthenticationService
import unnamed.BadRequestException
import unnamed.ErrorViewModel
import unnamed.requestOtpAttempt

internal class ApOtpViewModel(private val authenticationService: AuthenticationService) : ErrorViewModel() {

    private val _liveOtpAttemptNotFound: MutableLiveData<EventData<BadRequestResponse>> by lazy { MutableLiveData() }
    val liveOtpAttemptNotFound: LiveData<EventData<BadRequestResponse>> get() = _liveOtpAttemptNotFound

    private val _liveOtpAttemptFound: MutableLiveData<EventData<OtpStatusResponse>> by lazy { MutableLiveData() }
    val liveOtpAttemptFound: LiveData<EventData<OtpStatusResponse>> get() = _liveOtpAttemptFound

    fun getOtpAttempt(phoneNumber: String) {
        // Splitting out this one bad-request case lets observers tell a missing attempt apart from
        // real errors; anything unmatched still reaches the shared handler.
        val handler = CoroutineExceptionHandler { context, exception ->
            if (exception is BadRequestException) {
                val otpError = OTPErrorConverterV1.getOtpError(exception.errorData)
                if (otpError == OTPErrorConverterV1.OtpErrorAction.OTP_ATTEMPT_NOT_FOUND) {
                    _liveOtpAttemptNotFound.value = EventData(null, exception.errorData)
                } else exceptionHandler.handleException(context, exception)
            } else exceptionHandler.handleException(context, exception)
        }

        viewModelScope.launch(handler) {
            _liveOtpAttemptFound.value = EventData(
                null,
                withContext(authenticationService.dispatcher()) {
                    requestOtpAttempt(authenticationService, phoneNumber)
                }.body()
            )
        }
    }
}
