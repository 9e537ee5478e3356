/*
 * Builds the Retrofit client for the paylater API and the OkHttp interceptor that every call
 * through it passes. buildRetrofit reads the current environment's base URL, sets 30-second
 * timeouts and chains a logging interceptor ahead of the header interceptor. interceptRequest adds
 * JSON, bearer, SDK-token and transaction-token headers, plus caller-type headers chosen from
 * JaldeZoQris. It then turns 401 and 403 responses into InvalidTokenException and 400 responses
 * into BadRequestException carrying the parsed error body, and returns any other response
 * unchanged.
 */
package unnamed

import com.jaldezo.paylatersdk.paymentmethod.configuration.PaylaterConfiguration
import com.jaldezo.qrissdk.client.dto.exception.BadRequestResponse
import com.jaldezo.qrissdk.helper.JaldeZoQris
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.net.HttpURLConnection
import java.util.concurrent.TimeUnit
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor
import org.json.JSONObject
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

object PaylaterConnectionFactory {

    /**
     * Returns the object itself, for callers that expect an instance accessor.
     */
    val instance get() = this

    /**
     * A new Retrofit on each read, so it always points at the environment set up last.
     */
    val retrofit: Retrofit get() = buildRetrofit()

    private fun interceptRequest(chain: Interceptor.Chain): Response {
        val request: Request = chain.request()
        val requestBuilder = request.newBuilder()
        requestBuilder.addHeader("Content-Type", "application/json")

        // With no configuration set, the Kotlin string template renders the null as text, so the
        // header becomes "Bearer null".
        val grantToken = "Bearer ${PaylaterConfiguration.config?.accessToken}"
        requestBuilder.addHeader("Authorization", grantToken)

        val sdkToken = JaldeZoQris.sdkConfig.sdkToken
        requestBuilder.addHeader("X-SDK-Token", sdkToken)

        val transactionToken = JaldeZoQris.sdkConfig.extraValue
        requestBuilder.addHeader("X-Transaction-Token", transactionToken)

        // Because the && short-circuits, isSnap is asked only for cobrand callers. A caller that
        // is not cobrand gets COM_JALDEZO whatever isSnap says, a cobrand SNAP caller gets
        // SERVICE_SNAP, and a cobrand caller without SNAP gets neither header.
        val isEnterprise = !JaldeZoQris.isCobrand()
        val isSnap = !isEnterprise && JaldeZoQris.isSnap()

        // Identify the caller type; cobrand callers without SNAP send no identity headers
        when {
            isEnterprise -> {
                requestBuilder.addHeader("x-user-type", "CUSTOMER")
                requestBuilder.addHeader("x-identity", "COM_JALDEZO")
            }
            isSnap -> {
                requestBuilder.addHeader("x-user-type", "CUSTOMER")
                requestBuilder.addHeader("x-identity", "SERVICE_SNAP")
            }
        }

        val response = chain.proceed(request = requestBuilder.build())
        return when (response.code) {
            // also closes the response before the throw so its connection is released, and 401 and
            // 403 are handled the same way.
            HttpURLConnection.HTTP_UNAUTHORIZED, HttpURLConnection.HTTP_FORBIDDEN -> throw InvalidTokenException(
                "Session invalid / expired."
            ).also { response.close() }

            HttpURLConnection.HTTP_BAD_REQUEST -> {
                // string() reads the whole body once. A missing body becomes an empty string,
                // which the JSONObject step below rejects.
                val bodyStr = response.body?.string() ?: ""
                // an empty or non-JSON body gives an empty BadRequestResponse
                val errorMeta = runCatching { JSONObject(bodyStr).toString() }.getOrDefault("")

                val result = if (errorMeta.isEmpty()) null else {
                    val adapter = Moshi.Builder().add(KotlinJsonAdapterFactory())
                        .build().adapter(BadRequestResponse::class.java)
                    adapter.fromJson(errorMeta)
                }
                throw BadRequestException(result ?: BadRequestResponse())
            }

            else -> response
        }
    }

    fun getInterceptor(): Interceptor =
        Interceptor { chain ->
            interceptRequest(chain)
        }

    fun buildRetrofit(): Retrofit {
        // The logging interceptor is added before the header interceptor, so it sees each request
        // before the headers above are added.
        val loggingInterceptor = HttpLoggingInterceptor().apply { level = ApiClientFactory.logLevel() }

        val okhttp = OkHttpClient.Builder()
            .connectTimeout(timeout = 30, unit = TimeUnit.SECONDS)
            .readTimeout(timeout = 30, unit = TimeUnit.SECONDS)
            .writeTimeout(timeout = 30, unit = TimeUnit.SECONDS)
            .addInterceptor(loggingInterceptor)
            .addInterceptor(getInterceptor())
            .build()

        // The base URL is read at build time, so a changed environment takes effect on the next
        // read of retrofit.
        val baseUrl = PaylaterConfiguration.currentEnv.getBaseUrl()

        return Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(okhttp)
            .addConverterFactory(MoshiConverterFactory.create(Moshi.Builder().add(KotlinJsonAdapterFactory()).build()))
            .build()
    }

}
