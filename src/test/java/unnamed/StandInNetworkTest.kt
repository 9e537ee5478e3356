/*
 * Sends QR payloads made by Qris.sample through PostInquiryCoroutine and QrisRepository to the
 * StandIn backend, which is reset before each test. The test checks the parsed inquiry body, and
 * that a refused merchant maps to BadRequestException and a rejected token to
 * InvalidTokenException.
 */
package unnamed

import com.jaldezo.qrissdk.helper.JaldeZoQris
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.Qris
import standin.StandIn

/** The SDK's own network layer reaches the backend stand-in by the code's host names. */
@RunWith(RobolectricTestRunner::class)
class StandInNetworkTest {
    private val repository = QrisRepository()

    @Before
    fun setUp() {
        // The backend is reset so that no state from an earlier test carries over.
        StandIn.start().reset()
        JaldeZoQris.setup("standin-sdk-token", JaldeZoQris.Build.SIT)
        JaldeZoQris.SdkConfig.authorizationToken = "standin-auth-token"
    }

    /**
     * Blocks on the suspending invoke and returns its response; a mapped exception is thrown
     * straight out of it.
     */
    private fun inquire(qr: String) = runBlocking { PostInquiryCoroutine(qr, repository)() }

    @Test
    fun `an inquiry answers with what the QR holds`() {
        val inquiry = inquire(Qris.sample("ID.CO.JALDEZO.WWW", "93600822", "25000", null)).body()!!
        assertEquals(25000.0, inquiry.qrInquiryQrisDto!!.transactionAmount!!, 0.0)
        assertEquals("Warung Stand-in", inquiry.qrInquiryQrisDto!!.merchant!!.merchantName)
        assertEquals(false, inquiry.adjustAmountAllowed)
    }

    @Test
    fun `a refused merchant and a bad token come back as the mapped exceptions`() {
        val refused = assertThrows(BadRequestException::class.java) {
            inquire(Qris.sample("ID.CO.UNKNOWN.WWW", "93600999", "25000", null))
        }
        assertEquals("merchant is not allowed", refused.errorData.details!!.first()!!.defaultMessage)
        // Only the config changes; the same repository is reused, so it must pick up the token on
        // each request.
        JaldeZoQris.SdkConfig.authorizationToken = "expired"
        assertThrows(InvalidTokenException::class.java) {
            inquire(Qris.sample("ID.CO.JALDEZO.WWW", "93600822", "25000", null))
        }
    }
}
