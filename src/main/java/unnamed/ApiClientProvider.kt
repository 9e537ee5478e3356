/*
 * Builds a second Retrofit client with the same setup as ApiClientFactory's, reusing its header
 * interceptor and log level, so requests through either client carry the same headers and error
 * mapping.
 */
package unnamed

import com.jaldezo.qrissdk.helper.JaldeZoQris
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import java.util.concurrent.TimeUnit

object ApiClientProvider {

    /**
     * Same setup as ApiClientFactory.createRetrofit: shared interceptor, BODY logging (none in PROD) with
     * redacted credential headers, one-minute timeouts.
     */
    fun createRetrofit(
        interceptor: Interceptor = ApiClientFactory.getInterceptor(),
        httpLoggingInterceptor: HttpLoggingInterceptor = HttpLoggingInterceptor().apply {
            level = ApiClientFactory.logLevel()
            redactHeader("Authorization")
            redactHeader("X-SDK-Token")
            redactHeader("X-Transaction-Token")
        }
    ): Retrofit {
        // The default arguments are evaluated on each call, so every createRetrofit call builds a
        // new OkHttpClient with its own connection pool.
        val okhttpClient = OkHttpClient.Builder()
            .addInterceptor(interceptor)
            .addInterceptor(httpLoggingInterceptor)
            .connectTimeout(1, TimeUnit.MINUTES)
            .readTimeout(1, TimeUnit.MINUTES)
            .writeTimeout(1, TimeUnit.MINUTES)
            .build()

        // Same URL map as ApiClientFactory.createRetrofit; changing one without the other points
        // the two clients at different hosts.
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
}
