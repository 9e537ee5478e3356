/*
 * Builds the Retrofit client for the QRIS backend: an OkHttp client whose first interceptor adds
 * content-type, token and identity headers and turns error status codes into exceptions, then a
 * logging interceptor, with Moshi for JSON. Every token, the build type and the cobrand flags are
 * read from JaldeZoQris.sdkConfig or JaldeZoQris when createRetrofit runs or a request passes
 * through, so that config must be set before the first call. Because the header interceptor runs
 * first, the logger sees the added headers and each response before the status checks throw.
 */
package unnamed

import android.annotation.SuppressLint
import com.jaldezo.qrissdk.client.dto.exception.BadRequestResponse
import com.jaldezo.qrissdk.helper.JaldeZoQris
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.logging.HttpLoggingInterceptor
import org.json.JSONObject
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import java.net.HttpURLConnection
import java.util.concurrent.TimeUnit

object ApiClientFactory {

    // create retrofit instance
    fun createRetrofit(
        interceptor: Interceptor = getInterceptor(),
        httpLoggingInterceptor: HttpLoggingInterceptor = HttpLoggingInterceptor().apply {
            // can be Level.BASIC, Level.HEADERS, or Level.BODY
            level = logLevel()
            // BODY logging (NONE in a PROD build) writes whole requests, so these credential
            // headers are masked in the log.
            redactHeader("Authorization")
            redactHeader("X-SDK-Token")
            redactHeader("X-Transaction-Token")
        }
    ): Retrofit {
        // Interceptors run in the order added, so the logger sits inside the header interceptor:
        // it records requests with the headers already added and logs responses before the status
        // checks below throw.
        val okhttpClient = OkHttpClient.Builder()
            .addInterceptor(interceptor)
            .addInterceptor(httpLoggingInterceptor)
            .connectTimeout(1, TimeUnit.MINUTES)
            .readTimeout(1, TimeUnit.MINUTES)
            .writeTimeout(1, TimeUnit.MINUTES)
            .build()

        // Any buildType other than the three listed gives an empty base URL, which Retrofit's
        // baseUrl rejects with IllegalArgumentException.
        val url = when (JaldeZoQris.sdkConfig.buildType) {
            "SIT" -> "https://sit.paygate.example"
            "UAT" -> "https://uat.paygate.example"
            "PROD" -> "https://www.paygate.example"
            else -> ""
        }

        return Retrofit.Builder().baseUrl(url)
            .client(okhttpClient)
            .addConverterFactory(MoshiConverterFactory.create(Moshi.Builder().add(KotlinJsonAdapterFactory()).build()))
            .build()
    }

    /** A PROD build logs nothing, so no body (phone number, OTP, token) reaches the device log. */
    fun logLevel() = if (JaldeZoQris.sdkConfig.buildType == JaldeZoQris.Build.PROD) HttpLoggingInterceptor.Level.NONE else HttpLoggingInterceptor.Level.BODY

    /**
     * Set inside the interceptor on each response, so reading it before the first response throws
     * UninitializedPropertyAccessException.
     */
    @SuppressLint("StaticFieldLeak")
    lateinit var dataConvert: DataConverter

    // create interceptor instance
    fun getInterceptor(): Interceptor {
        return Interceptor { chain ->
            val original = chain.request()
            val requestBuilder = original.newBuilder()
            // Only the exact value "false" picks application/qris; a missing header (null) or any
            // other value keeps application/json.
            val isJson = original.headers["isJsonType"].equals("false").not()
            // the isJsonType marker header only selects the content type and is not sent
            requestBuilder.removeHeader("isJsonType")
            requestBuilder.addHeader("Content-Type", if (isJson) "application/json" else "application/qris")
            val sdkToken = JaldeZoQris.sdkConfig.sdkToken
            val transactionToken = JaldeZoQris.sdkConfig.extraValue
            val authToken = JaldeZoQris.sdkConfig.authorizationToken
            // Tokens are read from sdkConfig on every request, so a changed token applies to the
            // next call without rebuilding the client; the transaction token comes from
            // extraValue.
            requestBuilder.addHeader("X-SDK-Token", sdkToken)
            requestBuilder.addHeader("X-Transaction-Token", transactionToken)
            requestBuilder.addHeader("Authorization", "Bearer $authToken")
            addAuthHeaders(requestBuilder)

            val request = requestBuilder.build()

            val response = chain.proceed(request)
            dataConvert = DataConverter()
            // Codes 400, 401, 403, 404 and 500 to 550 end the call with an exception; any other
            // code, 2xx included, returns the response unchanged.
            when (response.code) {
                HttpURLConnection.HTTP_BAD_REQUEST -> {
                    // Reading the body consumes it, so this 400 response cannot be read again
                    // afterwards.
                    val resp = response.body?.string() ?: ""
                    // A body that is not a JSON object counts as empty and gives an empty BadRequestResponse.
                    val jsonBody = runCatching { JSONObject(resp).toString() }.getOrDefault("")
                    val result = if (jsonBody.isEmpty()) null else dataConvert.convertResultToBadRequest(jsonBody)
                    throw BadRequestException(result ?: BadRequestResponse())
                }
                // Both 401 and 403 become InvalidTokenException; the response is closed first
                // because the caller never receives it.
                HttpURLConnection.HTTP_UNAUTHORIZED ->
                    throw InvalidTokenException("Unauthorized user.").also { response.close() }
                HttpURLConnection.HTTP_FORBIDDEN ->
                    throw InvalidTokenException("Unauthorized user.").also { response.close() }
                HttpURLConnection.HTTP_NOT_FOUND ->
                    throw NetworkException("Not Found Exception").also { response.close() }
                in 500..550 -> {
                    throw ServiceIOException("Server error.").also { response.close() }
                }
            }
            return@Interceptor response
        }
    }

    /**
     * A cobrand that is not snap gets no identity headers; isCobrand false gives COM_JALDEZO
     * whatever isSnap returns.
     */
    fun addAuthHeaders(requestBuilder: Request.Builder) {
        if (!JaldeZoQris.isCobrand()) {
            requestBuilder.addHeader("x-user-type", "CUSTOMER")
            requestBuilder.addHeader("x-identity", "COM_JALDEZO")
        } else if (JaldeZoQris.isSnap()) {
            requestBuilder.addHeader("x-user-type", "CUSTOMER")
            requestBuilder.addHeader("x-identity", "SERVICE_SNAP")
        }
    }
}
