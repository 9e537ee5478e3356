/*
 * Builds the Retrofit instance for the SDK's API services and the interceptor that decorates and
 * screens every call. provideConnection picks the host from the SDK build type, chains the header
 * interceptor before the logger and installs a Moshi converter. The interceptor reads tokens from
 * JaldeZoQris.SdkConfig on every request, adds device and identity headers, then turns 400, 401,
 * 403, 404 and 500–550 replies into exceptions, returning any other response unchanged.
 */
package com.jaldezo.usersdk.configuration

import com.jaldezo.qrissdk.client.dto.exception.BadRequestResponse
import com.jaldezo.qrissdk.helper.JaldeZoQris
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import org.json.JSONObject
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import unnamed.ApiClientFactory
import unnamed.BadRequestException
import unnamed.InvalidTokenException
import unnamed.NetworkException
import unnamed.ServiceIOException
import java.net.HttpURLConnection
import java.util.UUID
import java.util.concurrent.TimeUnit

internal object ConnectionFactory {
    /**
     * The default logger takes its level from ApiClientFactory.logLevel(); a caller passing its
     * own logger gets none of these redactions.
     */
    fun provideConnection(
        interceptor: Interceptor,
        logInterceptor: HttpLoggingInterceptor = HttpLoggingInterceptor().apply {
            this.level = ApiClientFactory.logLevel()
            // keep tokens out of the request log
            redactHeader("Authorization")
            redactHeader("X-SDK-Token")
            redactHeader("X-Transaction-Token")
        },
    ): Retrofit {
        // One 30-second limit covers connect, read and write. The header interceptor is added
        // first, so the logger records requests with those headers already set (token values
        // redacted) and logs each response before the interceptor maps its status to an exception.
        val client = OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
            .addInterceptor(interceptor)
            .addInterceptor(logInterceptor)
            .build()
        val environment = JaldeZoQris.SdkConfig.buildType
        val baseURL: String
        // The build type must match exactly, case included; "SIT", "UAT" and "PROD" each map to
        // their own host.
        if (environment == "SIT") {
            baseURL = "https://frontend-sit.wallet.example"
        } else if (environment == "UAT") {
            baseURL = "https://frontend-uat.wallet.example"
        } else if (environment == "PROD") {
            baseURL = "https://frontend.wallet.example"
        } else {
            baseURL = ""
        }
        // Moshi with KotlinJsonAdapterFactory decodes by reflection, so Kotlin default values in
        // DTOs such as OtpStatusResponse apply when a field is absent.
        return Retrofit.Builder()
            .baseUrl(baseURL)
            .client(client)
            .addConverterFactory(MoshiConverterFactory.create(Moshi.Builder().add(KotlinJsonAdapterFactory()).build()))
            .build()
    }

    /**
     * The returned interceptor captures deviceInfo and reads its var fields on each request, so
     * later changes to them show up in the next call's headers.
     */
    fun provideInterceptor(deviceInfo: DeviceInfo): Interceptor {
        return Interceptor { chain ->
            val req = chain.request()
            val builder = req.newBuilder()

            // Tokens are read per request, not when the client is built, so values set in
            // SdkConfig later take effect on the next call without rebuilding Retrofit.
            val transactionToken = JaldeZoQris.SdkConfig.extraValue
            val xSdkToken = JaldeZoQris.SdkConfig.sdkToken
            val authorizationToken = JaldeZoQris.SdkConfig.authorizationToken
            builder.addHeader(
                "Content-Type", "application/json"
            )
            builder.addHeader(
                "Authorization", "Bearer $authorizationToken"
            )
            builder.addHeader("Client-Type", "Android")
            builder.addHeader("X-SDK-Token", xSdkToken)
            builder.addHeader("X-Transaction-Token", transactionToken)
            builder.addHeader("x-ads-id", deviceInfo.id)
            builder.addHeader("x-firebase-id", deviceInfo.fcmId)
            builder.addHeader("x-device-model", deviceInfo.deviceModel)
            // x-ads-id and x-device-number both carry deviceInfo.id.
            builder.addHeader("x-device-number", deviceInfo.id)
            builder.addHeader("x-os-version", deviceInfo.osVersion)
            // A fresh UUID on each pass through the interceptor, so every request gets its own
            // correlation id.
            builder.addHeader("x-correlation-id", UUID.randomUUID().toString())
            builder.addHeader("x-latitude", deviceInfo.latitude)
            builder.addHeader("x-longitude", deviceInfo.longitude)
            // Not cobrand gives COM_JALDEZO; cobrand with SNAP gives SERVICE_SNAP; a cobrand
            // without SNAP sends neither x-user-type nor x-identity.
            val isCobrand = JaldeZoQris.isCobrand()
            if (!isCobrand) {
                builder.addHeader("x-user-type", "CUSTOMER")
                builder.addHeader("x-identity", "COM_JALDEZO")
            } else if (isCobrand && JaldeZoQris.isSnap()) {
                builder.addHeader("x-user-type", "CUSTOMER")
                builder.addHeader("x-identity", "SERVICE_SNAP")
            }
            val request = builder.build()
            val response = chain.proceed(request)
            // Any status not matched below, such as 200, 302, 409 or 599, reaches Retrofit
            // untouched.
            when (response.code) {
                // string() reads the whole body and closes it, so this branch needs no separate
                // close.
                HttpURLConnection.HTTP_BAD_REQUEST -> {
                    // The 400 body is parsed into BadRequestResponse and carried by the thrown
                    // exception; an empty or non-JSON body gives an empty BadRequestResponse.
                    val res =
                        runCatching { JSONObject(response.body?.string() ?: "").toString() }.getOrDefault("").let {
                            if (it.isEmpty())
                                null
                            else
                                Moshi.Builder().add(KotlinJsonAdapterFactory()).build().adapter(BadRequestResponse::class.java)
                                    .fromJson(it)
                        }
                    throw BadRequestException(res ?: BadRequestResponse())
                }

                // The range below is inclusive: 503 raises ServiceIOException while 551 is
                // returned as is; each thrown branch closes the response first since no caller
                // will receive it.
                HttpURLConnection.HTTP_NOT_FOUND -> throw NetworkException("Not Found Exception").also { response.close() }
                in 500..550 -> throw ServiceIOException("Server error.").also { response.close() }
                // 401 and 403 are both treated as an invalid or expired session.
                HttpURLConnection.HTTP_FORBIDDEN, HttpURLConnection.HTTP_UNAUTHORIZED -> throw InvalidTokenException(
                    "Session invalid / expired."
                ).also { response.close() }
                else -> return@Interceptor response
            }
        }
    }
}
