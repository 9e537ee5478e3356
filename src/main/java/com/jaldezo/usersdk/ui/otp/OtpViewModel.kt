/*
 * Runs the OTP screen's network steps: resending and verifying OTPs, and obtaining a session id
 * and then an access session id through AuthenticationService. Each call runs on the service's
 * dispatcher inside withContext, and the result is published on viewModelScope as a one-shot
 * EventData through a LiveData. OTP calls use otpExceptionHandler, which sorts BadRequestException
 * payloads into separate error streams. Session calls use the inherited exceptionHandler.
 * generateSessionId stores "SessionId" in cacheAuth.preferences, and generateAccessSessionId later
 * reads it, so the first must succeed before the second has a stored id to send.
 */
package com.jaldezo.usersdk.ui.otp

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.jaldezo.qrissdk.client.dto.exception.BadRequestResponse
import com.jaldezo.qrissdk.helper.data.EventData
import com.jaldezo.usersdk.client.dto.OTPErrorConverterV1
import com.jaldezo.usersdk.client.dto.OtpResendResponse
import com.jaldezo.usersdk.ui.otp.viewdata.session.AuthenticationSessionRequest
import com.jaldezo.usersdk.ui.otp.viewdata.session.UserExist
import com.jaldezo.usersdk.util.ApOtpHelper
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

import java.net.SocketTimeoutException
import java.net.UnknownHostException

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import unnamed.AuthenticationService
import unnamed.BadRequestException
import unnamed.CacheAuth
import unnamed.DataConverter
import unnamed.DoubleToLongAdapter
import unnamed.ErrorViewModel
import unnamed.InvalidTokenException
import unnamed.ServiceIOException

internal class OtpViewModel(
    private val dataConvert: DataConverter = DataConverter(),
    private var authenticationService: AuthenticationService,
    private val cacheAuth: CacheAuth
) : ErrorViewModel() {

    init {
        // The constructor's authenticationService argument is replaced here, so every request in
        // this class goes through a service built from cacheAuth.
        authenticationService = AuthenticationService(cacheAuth)
    }

    /**
     * The verify result is forwarded as the raw response body typed Any, and callers must cast it
     * themselves.
     */
    private val _liveVerifyOtp by lazy { MutableLiveData<EventData<Any>>() }
    val liveVerifyOtp: LiveData<EventData<Any>>
        get() = _liveVerifyOtp

    /**
     * These error backing fields are internal rather than private, so other code in the module can
     * post to them directly.
     */
    internal val _liveOtpRequestLock by lazy { MutableLiveData<EventData<BadRequestResponse>>() }
    val liveOtpRequestLock: LiveData<EventData<BadRequestResponse>>
        get() = _liveOtpRequestLock


    internal val _liveOtpPhoneNumberNotMatch by lazy { MutableLiveData<EventData<BadRequestResponse>>() }
    val liveOtpPhoneNumberNotMatch: LiveData<EventData<BadRequestResponse>>
        get() = _liveOtpPhoneNumberNotMatch

    internal val _liveOtpNotMatch by lazy { MutableLiveData<EventData<BadRequestResponse>>() }
    val liveOtpNotMatch: LiveData<EventData<BadRequestResponse>>
        get() = _liveOtpNotMatch

    internal val _liveOtpExpired by lazy { MutableLiveData<EventData<BadRequestResponse>>() }
    val liveOtpExpired: LiveData<EventData<BadRequestResponse>>
        get() = _liveOtpExpired

    internal val _liveOtpSubmitLocked by lazy { MutableLiveData<EventData<BadRequestResponse>>() }
    val liveOtpSubmitLocked: LiveData<EventData<BadRequestResponse>>
        get() = _liveOtpSubmitLocked

    private val _liveSendOtpAttempt by lazy { MutableLiveData<EventData<OtpResendResponse>>() }
    val liveSendOtpAttempt: LiveData<EventData<OtpResendResponse>>
        get() = _liveSendOtpAttempt

    internal val _liveGenericError by lazy { MutableLiveData<EventData<BadRequestResponse>>() }
    val liveGenericError: LiveData<EventData<BadRequestResponse>>
        get() = _liveGenericError

    private val _liveSuccessGenerateSessionId by lazy { MutableLiveData<EventData<Unit>>() }
    val liveSuccessGenerateSessionId: LiveData<EventData<Unit>>
        get() = _liveSuccessGenerateSessionId

    private val _liveSuccessGenerateAccessSessionId by lazy { MutableLiveData<EventData<Unit>>() }
    val liveSuccessGenerateAccessSessionId: LiveData<EventData<Unit>>
        get() = _liveSuccessGenerateAccessSessionId

    /**
     * Catches failures from resendOtp and verifyOtp and turns each exception type into an event on
     * a matching LiveData, so the screen can react per error.
     */
    private val otpExceptionHandler = object : CoroutineExceptionHandler,
        AbstractCoroutineContextElement(CoroutineExceptionHandler.Key) {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            when (exception) {
                is BadRequestException -> {
                    // OTPErrorConverterV1 reads the error payload and picks an action. Any action
                    // not listed below falls to the generic error stream.
                    when (OTPErrorConverterV1.getOtpError(exception.errorData)) {
                        OTPErrorConverterV1.OtpErrorAction.OTP_REQUEST_LOCK -> {
                            _liveOtpRequestLock.value = EventData(data = exception.errorData)
                        }
                        OTPErrorConverterV1.OtpErrorAction.OTPPhoneNumberNotMatch -> {
                            _liveOtpPhoneNumberNotMatch.value = EventData(data = exception.errorData)
                        }
                        OTPErrorConverterV1.OtpErrorAction.OTP_NOT_MATCH -> {
                            _liveOtpNotMatch.value = EventData(data = exception.errorData)
                        }
                        OTPErrorConverterV1.OtpErrorAction.OTP_SUBMISSION_LOCKED -> {
                            _liveOtpSubmitLocked.value = EventData(data = exception.errorData)
                        }
                        OTPErrorConverterV1.OtpErrorAction.OTP_EXPIRED -> {
                            _liveOtpExpired.value = EventData(data = exception.errorData)
                        }
                        OTPErrorConverterV1.OtpErrorAction.ACCESS_SESSION_NOT_MATCH -> {
                            // A session mismatch posts no error event. It requests a fresh session
                            // id instead, and success shows up on liveSuccessGenerateSessionId.
                            generateSessionId()
                        }
                        else -> {
                            _liveGenericError.value = EventData(data = exception.errorData)
                        }
                    }
                }
                is InvalidTokenException -> {
                    // liveInvalidToken, liveError and liveTimeout come from ErrorViewModel. The
                    // event carries the exception message, which may be null.
                    liveInvalidToken.value = EventData(data = exception.message)
                }
                is ServiceIOException -> {
                    liveError.value = EventData(data = exception.message)
                }
                is UnknownHostException, is SocketTimeoutException -> {
                    liveTimeout.value = EventData(data = exception.message)
                }
                else -> {
                    // Any other exception, including a NullPointerException from a failed !! in
                    // the OTP calls, is handed to the inherited handler.
                    exceptionHandler.handleException(context, exception)
                }
            }
        }
    }

    internal fun generateSessionId() {
        // This call uses the base exceptionHandler, so a BadRequestException here is not split
        // into the OTP-specific streams.
        viewModelScope.launch(context = exceptionHandler, block = {
            val sessionSdkResponse = withContext(authenticationService.dispatcher()) {
                authenticationService.requestSessionId()
            }
            val sessionId = sessionSdkResponse.headers().get("x-session-id")
            if (sessionId != null) {
                // The id comes from the "x-session-id" response header and is persisted for
                // generateAccessSessionId.
                cacheAuth.preferences.edit().putString("SessionId", sessionId).apply()
                _liveSuccessGenerateSessionId.value = EventData()
            } else {
                // A response without the header is reported as a generic error carrying a locally
                // built message, not thrown.
                _liveGenericError.value =
                    EventData(data = BadRequestResponse(message = "Session id not generated"))
            }
        })
    }

    fun resendOtp(
        urlPath: String,
        body: Any
    ) {
        // The path and body are passed through unchanged. The body is expected to be a JSON
        // object, because it is cast to Map below.
        viewModelScope.launch(context = otpExceptionHandler, block = {
            val response = withContext(authenticationService.dispatcher()) {
                authenticationService.requestOtp(urlPath = urlPath, body = body)
            }
            val bodyMap = response.body()!! as Map<*, *>
            // Round-trips the response map through JSON to map it onto OtpResendResponse
            val bodyResponse = if (bodyMap.isEmpty()) {
                // An empty map yields null, and the !! on the posted value then throws. That
                // exception reaches otpExceptionHandler's fallback branch, so no attempt event is
                // posted.
                null
            } else {
                // A new Moshi is built on every call. Moshi tries adapters in the order they are
                // added, so DoubleToLongAdapter is consulted before the reflective
                // KotlinJsonAdapterFactory.
                val moshi = Moshi.Builder().add(DoubleToLongAdapter()).add(KotlinJsonAdapterFactory()).build()
                val json = moshi.adapter(Map::class.java).toJson(bodyMap)
                moshi.adapter(OtpResendResponse::class.java).fromJson(json)
            }
            _liveSendOtpAttempt.value = EventData(data = bodyResponse!!)
        })
    }

    /**
     * Verification uses the same requestOtp call as resend, with the OTP id appended as a path
     * segment: urlPath "otp/verify" and otpId 42 give "otp/verify/42".
     */
    fun verifyOtp(
        urlPath: String,
        body: Any,
        otpId: Long
    ) {
        viewModelScope.launch(context = otpExceptionHandler, block = {
            val path = "$urlPath/$otpId"

            val response = withContext(authenticationService.dispatcher()) {
                authenticationService.requestOtp(urlPath = path, body = body)
            }
            _liveVerifyOtp.value = EventData(data = response.body()!!)
        })
    }

    fun generateAccessSessionId() {
        // Preconditions: "RetryPhoneNumber" must already be stored, or the !! throws into
        // exceptionHandler. "SessionId" falls back to an empty string when generateSessionId has
        // not stored one.
        viewModelScope.launch(context = exceptionHandler, block = {
            val phoneNumber = cacheAuth.preferences.getString(
                "RetryPhoneNumber",
                null
            )!!
            val request =
                AuthenticationSessionRequest(phoneNumber = ApOtpHelper.normalizedPhoneNumber(phoneNumber))
            val sessionId =
                cacheAuth.preferences.getString("SessionId", "")!!
            val response = withContext(authenticationService.dispatcher()) {
                // The stored session id and the normalized phone number go out together in one
                // request.
                authenticationService.requestAccessSession(sessionId = sessionId, request = request)
            }
            val authenticationSessionResponse = response.body()
            val userExist = authenticationSessionResponse?.isUserExist!!

            if (userExist == UserExist.REG_CUST) {
                // Only a REG_CUST result stores "AccessSessionId" and signals success. A null body
                // or a null isUserExist throws at the !! above instead.
                cacheAuth.preferences.edit().putString(
                    "AccessSessionId", authenticationSessionResponse!!.accessSessionId
                ).apply()
                _liveSuccessGenerateAccessSessionId.value = EventData()
            } else {
                // Any other isUserExist value is reported as a generic error with a locally built
                // message, and nothing is stored.
                _liveGenericError.value = EventData(
                    data = BadRequestResponse(message = "isUserExist not valid")
                )

            }

        })
    }


}
