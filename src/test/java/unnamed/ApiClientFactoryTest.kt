/*
 * Checks the SDK's OkHttp interceptors and Retrofit builders against a MockWebServer. A plain
 * client carries ApiClientFactory's interceptor, each call posts to the server, and the test
 * inspects either the recorded request or the exception thrown. setUp sets JaldeZoQris to SIT with
 * an SDK token, an authorization token and a transaction token, and the interceptor must copy
 * these into headers. Status codes must turn into NetworkException, ServiceIOException or
 * BadRequestException, and every Retrofit built for PROD must log nothing.
 */
package unnamed

import com.jaldezo.qrissdk.helper.JaldeZoQris
import com.jaldezo.usersdk.configuration.ConnectionFactory
import com.jaldezo.usersdk.configuration.DeviceInfo
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.logging.HttpLoggingInterceptor
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import retrofit2.Retrofit

@RunWith(RobolectricTestRunner::class)
class ApiClientFactoryTest {
    /**
     * There is one server per test instance, started in setUp and shut down in tearDown.
     */
    private val server = MockWebServer()
    /**
     * The client is built before setUp runs, so the header values asserted below must be read when
     * each request goes out, not when the interceptor is made.
     */
    private val client = OkHttpClient.Builder().addInterceptor(ApiClientFactory.getInterceptor()).build()

    @Before
    fun setUp() {
        server.start()
        JaldeZoQris.setup("sdk-token", JaldeZoQris.Build.SIT)
        JaldeZoQris.SdkConfig.authorizationToken = "auth-token"
        JaldeZoQris.SdkConfig.extraValue = "trx-token"
    }

    @After
    fun tearDown() = server.shutdown()

    /**
     * Each call queues exactly one response and closes it, so every takeRequest sees the latest
     * request; an exception thrown inside execute propagates to the caller.
     */
    private fun call(status: Int, body: String = "{}", qris: Boolean = false, client: OkHttpClient = this.client) {
        server.enqueue(MockResponse().setResponseCode(status).setBody(body))
        val request = Request.Builder().url(server.url("/qris-service/inquiries"))
            .apply { if (qris) header("isJsonType", "false") }
            .post("000201".toRequestBody()).build()
        client.newCall(request).execute().close()
    }

    /**
     * As a getter, this builds a fresh interceptor and CacheAuth on the Robolectric application at
     * each use.
     */
    private val userInterceptor: Interceptor get() =
        ConnectionFactory.provideInterceptor(DeviceInfo(CacheAuth(sharedPreferenceFactory = SharedPreferenceFactory(RuntimeEnvironment.getApplication()))))

    @Test
    fun `headers carry the tokens and the marker header picks the content type`() {
        JaldeZoQris.setCobrand(false)
        call(200, qris = true)
        val sent = server.takeRequest()
        assertEquals("application/qris", sent.getHeader("Content-Type"))
        // The marker header must be removed before the request leaves; it only steers the
        // interceptor.
        assertNull(sent.getHeader("isJsonType"))
        assertEquals("sdk-token", sent.getHeader("X-SDK-Token"))
        assertEquals("trx-token", sent.getHeader("X-Transaction-Token"))
        assertEquals("Bearer auth-token", sent.getHeader("Authorization"))
        // With cobrand off, x-identity is COM_JALDEZO; with cobrand and isSnap on, the next
        // request must send SERVICE_SNAP and JSON instead.
        assertEquals("COM_JALDEZO", sent.getHeader("x-identity"))

        JaldeZoQris.setCobrand(true)
        JaldeZoQris.isSnap = true
        call(200)
        val snap = server.takeRequest()
        assertEquals("application/json", snap.getHeader("Content-Type"))
        assertEquals("SERVICE_SNAP", snap.getHeader("x-identity"))
    }

    @Test
    fun `not found and server errors become the exceptions the view models handle`() {
        // 404 must surface as NetworkException and 503 as ServiceIOException, both thrown out of
        // execute.
        assertThrows(NetworkException::class.java) { call(404) }
        assertThrows(ServiceIOException::class.java) { call(503) }
    }

    @Test
    fun `a 400 with an empty or non-JSON body is still a bad request in each interceptor`() {
        // All three interceptors must treat a 400 alike, each on a client of its own.
        for (interceptor in listOf(ApiClientFactory.getInterceptor(), userInterceptor, PaylaterConnectionFactory.getInterceptor())) {
            val withIt = OkHttpClient.Builder().addInterceptor(interceptor).build()
            for (body in listOf("", "<html>Bad Request</html>")) {
                val refused = assertThrows(BadRequestException::class.java) { call(400, body, client = withIt) }
                // Neither an empty body nor HTML parses as an error response, so the exception
                // still comes back but with no details.
                assertNull(refused.errorData.details)
            }
        }
    }

    @Test
    fun `a PROD build logs no request or response bodies`() {
        // Reads the level from the single HttpLoggingInterceptor on the Retrofit's OkHttpClient;
        // single() fails if there is none or more than one.
        fun Retrofit.logLevel() = (callFactory() as OkHttpClient).interceptors.filterIsInstance<HttpLoggingInterceptor>().single().level
        // PROD replaces setUp's SIT before the four Retrofit instances are built, so each one is
        // built under the PROD setting.
        JaldeZoQris.setup("sdk-token", JaldeZoQris.Build.PROD)
        for (retrofit in listOf(ConnectionFactory.provideConnection(userInterceptor), ApiClientFactory.createRetrofit(),
                ApiClientProvider.createRetrofit(), PaylaterConnectionFactory.buildRetrofit())) {
            assertEquals(HttpLoggingInterceptor.Level.NONE, retrofit.logLevel())
        }
    }
}
