/*
 * Thin suspend wrappers over AuthenticationClient. None of them switches context, and dispatcher()
 * is only handed out, so each call runs on whatever context the caller chooses.
 */
package unnamed

import com.jaldezo.usersdk.client.AuthenticationClient
import com.jaldezo.usersdk.configuration.ApiFactory
import com.jaldezo.usersdk.configuration.DeviceInfo
import com.jaldezo.usersdk.ui.otp.viewdata.session.AuthenticationSessionRequest
import com.jaldezo.usersdk.ui.user.dto.ResendRequest
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/**
 * The user SDK's authentication calls, on the client ApiFactory builds from the cached device
 * data. Dispatchers.IO unless a dispatcher is passed in.
 */
class AuthenticationService(cacheAuth: CacheAuth, private val coroutineDispatcher: CoroutineDispatcher? = null) {
    /**
     * The client is built on first use from DeviceInfo at that moment, then reused for every call.
     */
    internal val client: AuthenticationClient by lazy { ApiFactory.provideApiUser(DeviceInfo(cacheAuth)) }

    fun dispatcher(): CoroutineDispatcher = coroutineDispatcher ?: Dispatchers.IO

    suspend fun resendOtp(body: ResendRequest) = client.sendOtp(body)

    /**
     * It posts any body to any given path, so the same call serves whatever URL the OTP screen is
     * given.
     */
    suspend fun requestOtp(urlPath: String, body: Any) = client.doPostRequest(urlPath, body)

    suspend fun requestSessionId() = client.generateSessionId()

    suspend fun requestAccessSession(sessionId: String, request: AuthenticationSessionRequest) =
        client.createSession(sessionId, request)
}

/**
 * As a top-level function it can reach the internal client from anywhere in the module.
 */
suspend fun requestOtpAttempt(service: AuthenticationService, phoneNumber: String) =
    service.client.getOtpAttempt(phoneNumber)
