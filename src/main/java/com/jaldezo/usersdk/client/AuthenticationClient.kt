/*
 * Retrofit interface whose suspend calls reach the authentication service: checking OTP attempts,
 * sending OTPs, opening sessions, and posting arbitrary bodies to caller-chosen paths.
 */
package com.jaldezo.usersdk.client

import com.jaldezo.usersdk.client.dto.OtpResendResponse
import com.jaldezo.usersdk.client.dto.OtpStatusResponse
import com.jaldezo.usersdk.ui.otp.viewdata.session.AuthenticationSessionRequest
import com.jaldezo.usersdk.ui.otp.viewdata.session.AuthenticationSessionResponse
import com.jaldezo.usersdk.ui.user.dto.ResendRequest

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HEAD
import retrofit2.http.POST
import retrofit2.http.Path

interface AuthenticationClient {

    /**
     * With encoded = true, urlPath is inserted verbatim, so slashes and query characters the
     * caller passes are not escaped.
     */
    @POST("{urlPath}")
    suspend fun doPostRequest(@Path("urlPath", encoded = true) urlPath: String,
                              @Body data: Any): Response<Any>

    /**
     * A HEAD response carries no body, so any result must come from its status or headers.
     */
    @HEAD("/authentication-service/sessions")
    suspend fun generateSessionId(): Response<Void?>

    /**
     * The path expands to /authentication-service/v1/otp-attempts/{phoneNumber}.
     */
    @GET("$PATH/otp-attempts/{phoneNumber}")
    suspend fun getOtpAttempt(@Path("phoneNumber") phoneNumber: String): Response<OtpStatusResponse>

    @POST("$PATH/otps")
    suspend fun sendOtp(@Body data: ResendRequest): Response<OtpResendResponse>

    /**
     * The session path is absolute and does not use the versioned PATH prefix.
     */
    @POST("/authentication-service/sessions/{sessionId}")
    suspend fun createSession(@Path("sessionId") sessionId: String,
                              @Body data: AuthenticationSessionRequest
    ): Response<AuthenticationSessionResponse>

    companion object {
        const val PATH = "/authentication-service/v1"
    }
}
