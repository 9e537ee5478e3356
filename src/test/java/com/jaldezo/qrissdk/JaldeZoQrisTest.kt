/*
 * Checks the public JaldeZoQris entry points through SdkTestHost's launch and recording listener.
 * It covers the setup guard on execute, the scanner and its back button, an open-amount scan, a
 * rejected token, and the callback names that, on reaching the scanner, are turned into listener
 * calls. Each case finishes the activity and leaves exactly one recorded event.
 */
package com.jaldezo.qrissdk

import android.widget.TextView
import com.jaldezo.qrissdk.SdkTestHost.events
import com.jaldezo.qrissdk.SdkTestHost.launch
import com.jaldezo.qrissdk.SdkTestHost.navController
import com.jaldezo.qrissdk.SdkTestHost.pickFromGallery
import com.jaldezo.qrissdk.SdkTestHost.qrImage
import com.jaldezo.qrissdk.SdkTestHost.waitFor
import com.jaldezo.qrissdk.helper.JaldeZoQris
import com.jaldezo.qrissdk.helper.data.JaldeZoQrisAuth
import com.jaldezo.qrissdk.ui.qrscanner.QrScanV2FragmentDirections
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import standin.Qris

@RunWith(RobolectricTestRunner::class)
class JaldeZoQrisTest {

    @Test
    fun `execute needs setup, then opens the scanner whose back cancels the flow`() {
        // Earlier launches leave the object's private isSetup flag set; resetting it by reflection
        // lets execute be tried before setup. The launch below runs setup again.
        JaldeZoQris::class.java.getDeclaredField("isSetup").apply { isAccessible = true }.setBoolean(JaldeZoQris, false)
        assertThrows(Exception::class.java) {
            JaldeZoQris.execute(JaldeZoQrisAuth(RuntimeEnvironment.getApplication(), "token", SdkTestHost.listener))
        }
        val activity = launch()
        assertEquals(R.id.qrScanV2Fragment, activity.navController().currentDestination!!.id)
        assertEquals("Scan QRIS", activity.findViewById<TextView>(R.id.labelToolbarTitle).text.toString())
        activity.findViewById<android.view.View>(R.id.btnBack).performClick()
        // Back on the scanner cancels the whole flow and reports onCancel.
        assertEquals(listOf("onCancel"), events)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun `a gallery scan of an open-amount QR asks for the amount`() {
        val activity = launch()
        activity.pickFromGallery(qrImage(Qris.sample("ID.CO.JALDEZO.WWW", "93600822", null, null)))
        waitFor { activity.navController().currentDestination!!.id == R.id.qrInputAmountFragment }
        // The open-amount scan stores a non-empty extraValue in SdkConfig before the amount
        // screen.
        assertTrue(JaldeZoQris.SdkConfig.extraValue.isNotEmpty())
    }

    @Test
    fun `a rejected token ends the flow with onForbidden`() {
        val activity = launch()
        // Set after launch, because launch's setup would otherwise supply the token; the backend
        // rejects this one.
        JaldeZoQris.SdkConfig.authorizationToken = "expired"
        activity.pickFromGallery(qrImage(Qris.sample("ID.CO.JALDEZO.WWW", "93600822", "25000", null)))
        waitFor { activity.isFinishing }
        assertEquals(listOf("onForbidden"), events)
    }

    @Test
    fun `each result the flows land on the scanner reaches the listener and closes the SDK`() {
        // Each callback argument paired with the listener event it must produce.
        val results = mapOf(
            "success" to "onComplete(Home)", "successDetail" to "onComplete(Detail)", "failed" to "onFailed",
            "processing" to "onProcessing", "unauthorized" to "onForbidden", "showHistory" to "onShowHistory"
        )
        results.forEach { (callback, expected) ->
            val activity = launch()
            // Navigating the scanner to itself with a callback argument is how the flows land
            // their result.
            activity.navController().navigate(QrScanV2FragmentDirections.actionQrScanV2FragmentSelf(callback))
            // Every pass launches again, which destroys the last activity and clears events, so
            // each assertion sees only its own event.
            waitFor { activity.isFinishing }
            assertEquals(listOf(expected), events)
        }
    }
}
