/*
 * Runs the paylater payment end to end in Robolectric, from a gallery-scanned QR through the tenor
 * list, the PIN keypad and the partner's WebView page, and back to the confirmation screen. The
 * private helpers are chained: payWithPaylater launches the SDK and reaches the tenor screen, and
 * toThePinScreen continues from there to the keypad. Each step waits on navigation destinations
 * and view states through SdkTestHost.waitFor, because network calls and decoding run on other
 * threads. Results are checked on screen, through the StandIn backend's balance and limit, and
 * through the events SdkTestHost's listener records.
 */
package com.jaldezo.paylatersdk.paylater

import android.app.Dialog
import android.os.Looper
import android.view.View
import android.webkit.WebView
import android.widget.EditText
import android.widget.RadioButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.jaldezo.paylatersdk.util.webview.WebviewJavascriptListener
import com.jaldezo.qrissdk.JaldeZoSdkMainActivity
import com.jaldezo.qrissdk.R
import com.jaldezo.qrissdk.SdkTestHost
import com.jaldezo.qrissdk.SdkTestHost.navController
import com.jaldezo.qrissdk.SdkTestHost.pickFromGallery
import com.jaldezo.qrissdk.SdkTestHost.typePin
import com.jaldezo.qrissdk.SdkTestHost.waitFor
import java.text.SimpleDateFormat
import java.time.Duration
import java.time.LocalDate
import java.time.ZoneId
import java.util.Date
import java.util.Locale
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import standin.Qris
import standin.StandIn
import com.jaldezo.qrissdk.client.dto.exception.BadRequestResponse
import kotlin.coroutines.EmptyCoroutineContext
import unnamed.BadRequestException
import unnamed.PaylaterEntryPinViewModel

/**
 * Paylater from the confirmation screen against the backend stand-in (PIN 123456, balance
 * Rp1.500.000, MAUCASH limit Rp3.000.000, minimum Rp50.000; tenors 1 "Sekali Bayar" at 0%, 3 at
 * 1.5%, 6 at 3%, 12 at 6%): tenor, PIN, the partner's page, and the result back on the
 * confirmation. The QRs carry a fixed tip of Rp2.000, which the balance pays.
 */
@RunWith(RobolectricTestRunner::class)
class PaylaterFlowTest {

    /**
     * Nothing left queued, no sheet still sliding in: the next test's launch destroys this
     * activity, and a frame left for later would run before the next test has its application.
     */
    @After
    fun idle() {
        ShadowDialog.getShownDialogs().forEach { it.dismiss() }
        // Advancing the main looper's clock by a second runs the delayed posts due in that window
        // now, while this test still owns the application.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

    /**
     * A null current destination compares unequal, so this is false rather than throwing while the
     * graph is still starting.
     */
    private fun JaldeZoSdkMainActivity.at(destination: Int) = navController().currentDestination?.id == destination

    /** The destination is current and its view is up. */
    private fun JaldeZoSdkMainActivity.showing(destination: Int, view: Int) = at(destination) && findViewById<View?>(view) != null

    /** Scans a QR of the amount, chooses paylater and taps Pay. */
    private fun payWithPaylater(amount: String): JaldeZoSdkMainActivity {
        // launch destroys the previous activity, resets the backend and clears the recorded
        // events, so each test starts from the same data.
        val activity = SdkTestHost.launch()
        activity.pickFromGallery(SdkTestHost.qrImage(Qris.sample("ID.CO.JALDEZO.WWW", "93600822", amount, "022000")))
        waitFor { activity.at(R.id.qrConfirmationWithPaylaterComponentFragment) }
        val paylater = activity.findViewById<View>(R.id.pay_method_paylater)
        // The option must be both visible and fully opaque, so the click only lands once any alpha
        // animation on it has ended.
        waitFor { paylater.visibility == View.VISIBLE && paylater.alpha == 1f }
        paylater.performClick()
        // btnPay is a wrapper view; the clickable button is its inner btnPayComp, and it stays
        // disabled until a pay method is chosen.
        val pay = activity.findViewById<View>(R.id.btnPay).findViewById<View>(R.id.btnPayComp)
        waitFor { pay.isEnabled }
        pay.performClick()
        return activity
    }

    /** Pays Rp250.000 with paylater on the first tenor, up to the PIN screen. */
    private fun toThePinScreen(): JaldeZoSdkMainActivity {
        val activity = payWithPaylater("250000")
        // Four rows means all four tenors have been bound. Tapping Pay straight away uses the
        // tenor that is preselected.
        waitFor { activity.at(R.id.paylaterTenorFragment) && activity.tenorRows().size == 4 }
        activity.findViewById<View>(R.id.btn_pay).findViewById<View>(R.id.btnPayComp).performClick()
        waitFor { activity.showing(R.id.entryPinTransactionFragment, R.id.cpKeyboardPinView) }
        return activity
    }

    private fun JaldeZoSdkMainActivity.text(id: Int) = findViewById<TextView>(id).text.toString()

    private fun JaldeZoSdkMainActivity.tenorRows(): List<RadioButton> {
        // An absent list gives an empty result instead of throwing, so waitFor can poll this
        // before the tenor screen exists.
        val list = findViewById<RecyclerView?>(R.id.tenor_list) ?: return emptyList()
        // Only the children currently laid out are read, which covers all four rows here.
        return (0 until list.childCount).map { list.getChildAt(it).findViewById(R.id.rb_tenor) }
    }

    /**
     * Narrows SdkTestHost's View.typePin to the keypad view of the PIN screen.
     */
    private fun JaldeZoSdkMainActivity.typePin(pin: String) = findViewById<View>(R.id.cpKeyboardPinView).typePin(pin)

    @Test
    fun payWithPaylaterThroughTenorPinAndThePartnerPageEndsInTheSuccessResult() {
        val activity = payWithPaylater("250000")
        // The balance is read before the payment goes through, so later reads can be compared with
        // it.
        val balance = StandIn.start().balance()
        waitFor { activity.at(R.id.paylaterTenorFragment) && activity.tenorRows().size == 4 }

        // the first tenor is chosen at once; "Sekali Bayar" has no per-month row
        val rows = activity.tenorRows()
        // The expected row texts follow from the rates in the class comment, with each monthly
        // figure rounded up. Three months: 250000 × 1.5% = 3750, and 253750 / 3 = 84583.33, shown
        // as 84.584. Six months: 257500 / 6 = 42916.67, shown as 42.917. Twelve months: 265000 /
        // 12 = 22083.33, shown as 22.084.
        assertEquals(listOf("Sekali Bayar (Rp250.000)", "3 Bulan (Rp84.584/bulan)", "6 Bulan (Rp42.917/bulan)",
            "12 Bulan (Rp22.084/bulan)"), rows.map { it.text.toString() })
        assertEquals(listOf(true, false, false, false), rows.map { it.isChecked })
        assertEquals("Sekali Bayar", activity.text(R.id.tv_tenor))
        assertEquals(View.GONE, activity.findViewById<View>(R.id.ll_tenor_payment).visibility)

        rows[1].performClick()
        // The rows are queried again rather than reused, because the list may rebind its views
        // after the click.
        waitFor { activity.tenorRows()[1].isChecked && !activity.tenorRows()[0].isChecked }
        // The expected due date is one month after today, in the system zone, formatted with the
        // Indonesian short month name.
        val due = Date.from(LocalDate.now().plusMonths(1).atStartOfDay(ZoneId.systemDefault()).toInstant())
        assertEquals("3 Bulan", activity.text(R.id.tv_tenor))
        assertEquals(SimpleDateFormat("dd MMM yyyy", Locale("id", "ID")).format(due), activity.text(R.id.tv_due_date))
        assertEquals("Rp250.000", activity.text(R.id.tv_amount))
        // The fee is 1.5% of 250000, which is 3750; the total, 253750, is amount plus fee.
        assertEquals("Rp3.750", activity.text(R.id.tv_fee))
        assertEquals("Rp253.750", activity.text(R.id.tv_total_payment))
        assertEquals("Rp84.584", activity.text(R.id.tv_tenor_payment))
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.ll_tenor_payment).visibility)

        activity.findViewById<View>(R.id.btn_pay).findViewById<View>(R.id.btnPayComp).performClick()
        waitFor { activity.showing(R.id.entryPinTransactionFragment, R.id.cpKeyboardPinView) }
        // 123456 is the correct PIN.
        activity.typePin("123456")

        // the transaction (paylater Rp250.000 in 3 months, tip Rp2.000 from the balance) waits
        // for the partner's page
        waitFor { activity.showing(R.id.paylaterWebviewFragment, R.id.web_view) }
        val webView = activity.findViewById<WebView>(R.id.web_view)
        // The page loaded is a paylater path under /standin/ that ends in a numeric id.
        assertTrue(shadowOf(webView).lastLoadedUrl.matches(Regex("https://[^/]+/standin/paylater/\\d+")))
        // The tip has not yet been taken at this point, so the balance is unchanged while the
        // partner's page is open.
        assertEquals(balance, StandIn.start().balance(), 0.0)

        // the page's "close" message, as its script hands it to the bridge on the WebView's thread
        val bridge = shadowOf(webView).getJavascriptInterface("JsListener") as WebviewJavascriptListener
        // The argument is a JSON string literal whose content is the object text, so the message
        // arrives encoded twice. join() makes the call finish before the wait below starts.
        Thread { bridge.receiveClose("\"{\\\"action\\\":\\\"close\\\"}\"") }.apply { start(); join() }

        var result: Dialog? = null
        waitFor {
            // The success dialog is recognised by its visible success icon; the loop keeps the
            // last such dialog that is still showing.
            result = ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && it.findViewById<View>(R.id.imgIconSuccess)?.visibility == View.VISIBLE }
            result != null
        }
        assertTrue(activity.at(R.id.qrConfirmationWithPaylaterComponentFragment))
        assertEquals("Terima Kasih", result!!.findViewById<TextView>(R.id.labelTitle).text.toString())
        assertTrue(result!!.findViewById<TextView>(R.id.labelDescription).text.endsWith(" menggunakan Paylater telah berhasil."))
        // Once closed, the balance has paid the Rp2.000 tip, and the limit has paid the Rp250.000
        // amount.
        assertEquals(balance - 2_000.0, StandIn.start().balance(), 0.0)
        assertEquals(3_000_000.0 - 250_000.0, StandIn.start().paylaterLimit(), 0.0)
    }

    @Test
    fun wrongPinsShowOnThePinScreenAndTheLockEndsTheSdkForTheHost() {
        val activity = toThePinScreen()
        val error = activity.findViewById<TextView>(R.id.tv_error_incorrect_pin)
        val pin = activity.findViewById<EditText>(R.id.password)

        // One wrong PIN shows the inline error text and no sheet.
        activity.typePin("111111")
        waitFor { error.visibility == View.VISIBLE }
        assertEquals("PIN yang kamu masukkan masih salah", error.text.toString())
        // After a second of looper time, the PIN field has been emptied for the next attempt.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals("", pin.text.toString())

        // the second wrong PIN is the last chance before the lock
        activity.typePin("222222")
        // With one try left, an info sheet replaces the inline error.
        val lastChance = SdkTestHost.infoSheet("Kesempatan Terakhir")
        assertEquals("PIN salah. Kamu punya 1 kesempatan lagi sebelum akun terkunci sementara.",
            lastChance.findViewById<TextView>(R.id.titleText).text.toString())
        // Dismissing the sheet also clears the field before the third try.
        lastChance.findViewById<View>(R.id.primaryButton).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals("", pin.text.toString())

        // the third locks for 300 s; OK hands the lock back to the confirmation, which ends the SDK
        activity.typePin("333333")
        val locked = SdkTestHost.infoSheet("Akun Terkunci Sementara")
        assertEquals("Kamu sudah beberapa kali salah memasukkan PIN. Coba lagi dalam 5 Menit.",
            locked.findViewById<TextView>(R.id.titleText).text.toString())
        // Showing the lock sheet alone reaches no listener.
        assertEquals(emptyList<String>(), SdkTestHost.events)
        locked.findViewById<View>(R.id.primaryButton).performClick()
        waitFor { SdkTestHost.events.isNotEmpty() }
        // Only the sheet's OK button reports the lock to the host and finishes the activity.
        assertEquals(listOf("onPaylaterWrongPinAccountLocked"), SdkTestHost.events)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun noTenorForTheAmountReturnsToTheConfirmationWithTheLimitSheet() {
        // Rp49.000 + tip Rp2.000 passes the paylater check of the total, but the tenors are asked
        // for the Rp49.000 alone, below the partner's minimum
        val activity = payWithPaylater("49000")
        // The failure arrives as an info sheet on the confirmation screen; the flow never opens
        // the tenor screen.
        val sheet = SdkTestHost.infoSheet("Gagal Memproses")
        assertEquals("Limit paylater tidak tersedia saat ini.", sheet.findViewById<TextView>(R.id.titleText).text.toString())
        assertTrue(activity.at(R.id.qrConfirmationWithPaylaterComponentFragment))
        // The host is not told about this failure.
        assertEquals(emptyList<String>(), SdkTestHost.events)
    }

    @Test
    fun anUnregisteredPaylaterAccountEndsTheSdkForTheHostToRegister() {
        // Swaps the account's paylater status in the data the backend loads on launch's reset.
        SdkTestHost.standInData("paylater.status=ACTIVE", "paylater.status=UNREGISTERED")
        try {
            val activity = SdkTestHost.launch()
            activity.pickFromGallery(SdkTestHost.qrImage(Qris.sample("ID.CO.JALDEZO.WWW", "93600822", "250000", null)))
            waitFor { activity.at(R.id.qrConfirmationWithPaylaterComponentFragment) }
            // For an unregistered account, the confirmation shows an activate button where the
            // paylater option would be.
            val activate = activity.findViewById<View>(R.id.btn_activate)
            waitFor { activate.isShown }
            activate.performClick()
            waitFor { SdkTestHost.events.isNotEmpty() }
            assertEquals(listOf("onUnregisteredPaylaterAccount"), SdkTestHost.events)
            assertTrue(activity.isFinishing)
        } finally {
            // Clearing the property and then resetting puts the default data back, so later tests
            // see an active account even when an assertion fails.
            System.clearProperty("standin.data")
            StandIn.start().reset()
        }
    }

    @Test
    fun leavingThePinScreenWhileAWrongPinShowsStopsItsTimer() {
        val activity = toThePinScreen()
        val error = activity.findViewById<TextView>(R.id.tv_error_incorrect_pin)
        activity.typePin("111111")
        waitFor { error.visibility == View.VISIBLE }

        // Back is pressed while the wrong-PIN error is still on screen.
        activity.onBackPressedDispatcher.onBackPressed()
        // Two seconds of looper time run whatever the error had scheduled. The flow must still be
        // on the tenor screen, and nothing may throw.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertTrue(activity.at(R.id.paylaterTenorFragment))
    }

    @Test
    fun aBadRequestWithAnEmptyDetailsListIsAGenericPinError() {
        val viewModel = PaylaterEntryPinViewModel()
        // Calls the view model's coroutine exception handler directly, with an empty context and a
        // bad request that has no details.
        viewModel.exceptionHandler.handleException(EmptyCoroutineContext, BadRequestException(BadRequestResponse(details = emptyList())))
        // With no detail to classify, the handler posts the generic error event.
        assertTrue(viewModel.genericErrorEvent.value != null)
    }
}
