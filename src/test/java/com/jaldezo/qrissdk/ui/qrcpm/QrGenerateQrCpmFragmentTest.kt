/*
 * Tests the CPM screen as reached from the scanner's button, with native graphics so the QR has
 * real pixels. openCpm opens the screen and returns the PIN dialog shown on arrival. qrAfter waits
 * for a new QR image, checks the logo colour at its centre and decodes it with ZXing, and the text
 * is compared with the last code StandIn issued. Advancing the main looper's clock drives the
 * expiry countdown. FLAG_SECURE, the balance eye, renewal, PIN locks, session expiry and request
 * failure are checked against screen state and host events.
 */
package com.jaldezo.qrissdk.ui.qrcpm

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import com.google.zxing.BinaryBitmap
import com.google.zxing.DecodeHintType
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import com.jaldezo.qrissdk.JaldeZoSdkMainActivity
import com.jaldezo.qrissdk.R
import com.jaldezo.qrissdk.SdkTestHost
import com.jaldezo.qrissdk.SdkTestHost.dialogShowing
import com.jaldezo.qrissdk.SdkTestHost.navController
import com.jaldezo.qrissdk.SdkTestHost.typePin
import com.jaldezo.qrissdk.SdkTestHost.waitFor
import com.jaldezo.qrissdk.helper.JaldeZoQris
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import standin.StandIn

/**
 * The CPM screen as a host reaches it: the scanner's "QR Saya" button, the PIN (stand-in account
 * PIN 123456, balance Rp1.500.000), the QR the backend stand-in issues. Native graphics, so the
 * QR bitmap has real pixels to decode.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class QrGenerateQrCpmFragmentTest {

    /** Nothing left queued: the next test's launch destroys this activity. */
    @After
    fun idle() {
        // Clears the data two tests set, then drains queued work and drops the per-thread handler
        // that one test installs, so nothing leaks into the next test.
        System.clearProperty("standin.data")
        shadowOf(Looper.getMainLooper()).idle()
        Thread.currentThread().uncaughtExceptionHandler = null
    }

    /**
     * Takes an already launched activity for tests that must configure StandIn before the screen
     * opens.
     */
    private fun openCpm(activity: JaldeZoSdkMainActivity = SdkTestHost.launch()): Pair<JaldeZoSdkMainActivity, Dialog> {
        val button = activity.findViewById<View>(R.id.btnQrCodeCpm)
        waitFor(what = "QR Saya shown") { button.visibility == View.VISIBLE }
        button.performClick()
        waitFor { activity.navController().currentDestination?.id == R.id.qrGenerateQrCpmFragment }
        // The PIN dialog appears as soon as the screen opens; it is found by its keyboard view.
        return activity to dialogShowing { it.findViewById<View>(R.id.cpKeyboardPinView) != null }
    }

    private fun Dialog.pinError() = findViewById<TextView>(R.id.tv_error_incorrect_pin).text.toString()

    /**
     * Advances the looper's virtual clock, running every countdown tick due in that span.
     */
    private fun clock(seconds: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    /** Waits for a new QR image (after [pin]) and decodes it with ZXing. */
    private fun JaldeZoSdkMainActivity.qrAfter(pin: Dialog, previous: Any? = null): String {
        val image = findViewById<ImageView>(R.id.qrCodeImageview)
        // The identity check !== means a renewed image counts only when the drawable object
        // changes. The PIN dialog must also be gone.
        waitFor(60) { image.drawable != null && image.drawable !== previous && !pin.isShowing }
        val bitmap = (image.drawable as BitmapDrawable).bitmap
        val pixels = IntArray(bitmap.width * bitmap.height)
        bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
        // the logo sits in the middle of the code
        val centre = pixels[bitmap.height / 2 * bitmap.width + bitmap.width / 2]
        // The centre must be strongly blue and weakly red, which a black or white module would not
        // be.
        assertTrue(Color.blue(centre) > 150 && Color.red(centre) < 80)
        val source = RGBLuminanceSource(bitmap.width, bitmap.height, pixels)
        // TRY_HARDER makes ZXing search harder, which the logo covering the centre of the code may
        // require.
        return QRCodeReader().decode(BinaryBitmap(HybridBinarizer(source)), mapOf(DecodeHintType.TRY_HARDER to true)).text
    }

    private fun JaldeZoSdkMainActivity.badge() = findViewById<TextView>(R.id.badgeExpiry)

    /**
     * The badge of a QR just shown: three minutes, counted down by whole seconds from the first
     * tick (just after the start), in the LIGHT style.
     */
    private fun TextView.fresh() = text.matches(Regex("03:00|02:59")) && currentTextColor != Color.WHITE

    /**
     * Infix and binds more tightly than !=, so the flag mask is applied before the comparison.
     */
    private fun JaldeZoSdkMainActivity.secure() =
        window.attributes.flags and WindowManager.LayoutParams.FLAG_SECURE != 0

    @Test
    fun thePinShowsTheIssuedQrWithTheLogoAndTheEyeShowsTheBalance() {
        val (activity, pin) = openCpm()
        // The window is secure as soon as the screen opens, before any QR is shown.
        assertTrue(activity.secure())

        pin.typePin("123456")
        val shown = activity.qrAfter(pin)
        // The decoded text must equal the last code StandIn issued.
        assertEquals(StandIn.start().lastCpm(), shown)
        assertTrue(activity.badge().fresh())

        // the balance row comes hidden; the eye shows it and hides it again
        val amount = activity.findViewById<View>(R.id.labelAmountJaldezo)
        val hidden = activity.findViewById<View>(R.id.labelAmountJaldezoHidden)
        waitFor { activity.findViewById<View>(R.id.payMethodJaldezo).isShown }
        // On arrival the masked row shows and the amount is hidden.
        assertTrue(hidden.isShown && !amount.isShown)
        activity.findViewById<View>(R.id.imgEye).performClick()
        assertTrue(amount.isShown && !hidden.isShown)
        assertEquals("Rp1.500.000", amount.findViewById<TextView>(R.id.label).text.toString())
        activity.findViewById<View>(R.id.imgEye).performClick()
        assertTrue(hidden.isShown && !amount.isShown)

        // toolbar back: the scanner again ("retry"), the window no longer secure
        activity.findViewById<View>(R.id.toolbar).findViewById<View>(R.id.btnBack).performClick()
        // Leaving the screen clears FLAG_SECURE.
        waitFor { activity.navController().currentDestination?.id == R.id.qrScanV2Fragment && !activity.secure() }
        // Back is not a result, so nothing is reported to the host and the activity stays open.
        assertTrue(SdkTestHost.events.isEmpty() && !activity.isFinishing)
    }

    @Test
    fun theCountdownTurnsDangerThenExpiresAndRenewStartsOneNewCountdown() {
        val (activity, pin) = openCpm()
        pin.typePin("123456")
        val first = activity.qrAfter(pin)
        // Kept so that qrAfter can tell the renewed image from this one by identity.
        val firstImage = activity.findViewById<ImageView>(R.id.qrCodeImageview).drawable
        val badge = activity.badge()
        val qrCard = activity.findViewById<View>(R.id.cardViewQrCode)
        val timeoutCard = activity.findViewById<View>(R.id.cardViewTimeOut)

        // the last 15 s in the DANGER style
        clock(160)
        // After 160 s, 20 s remain, shown as 00:19 or 00:20 depending on tick alignment, and still
        // not in the white DANGER text.
        assertTrue(badge.text.matches(Regex("00:(19|20)")) && badge.currentTextColor != Color.WHITE)
        clock(6)
        // 6 s later, 13 or 14 s remain, inside the last 15 s, so the text is white.
        assertTrue(badge.text.matches(Regex("00:1[34]")) && badge.currentTextColor == Color.WHITE)
        clock(15)
        // 160 + 6 + 15 = 181 s, one second past three minutes.
        assertEquals("Expired", badge.text.toString())
        assertTrue(timeoutCard.isShown && !qrCard.isShown)

        // renew: the PIN again, a new QR, one new three-minute countdown
        activity.findViewById<View>(R.id.btnRenewQrCode).performClick()
        val again = dialogShowing { it.findViewById<View>(R.id.cpKeyboardPinView) != null }
        again.typePin("123456")
        val second = activity.qrAfter(again, firstImage)
        assertEquals(StandIn.start().lastCpm(), second)
        assertNotEquals(first, second)
        assertTrue(badge.fresh())
        assertTrue(qrCard.isShown && !timeoutCard.isShown)
        // 178 s after the renewal, one or two seconds remain, and 3 s more expire it. This matches
        // a single three-minute countdown started at the renewal.
        clock(178)
        assertTrue(badge.text.matches(Regex("00:0[12]")) && qrCard.isShown)
        clock(3)
        assertEquals("Expired", badge.text.toString())
        assertTrue(timeoutCard.isShown && !qrCard.isShown)
    }

    @Test
    fun wrongPinsShowInThePinDialogAndTheTemporaryLockReturnsUnauthorized() {
        val (activity, pin) = openCpm()
        pin.typePin("111111")
        waitFor { pin.pinError() == "PIN yang kamu masukkan salah" }
        // Lets the wrong PIN clear from the field before the next one is typed.
        clock(1)
        pin.typePin("222222")
        waitFor { pin.pinError() == "PIN salah, kamu punya kesempatan 1 kali lagi!" }
        // After two wrong PINs the dialog is still open for a third try.
        assertTrue(pin.isShowing)
        clock(1)
        pin.typePin("333333")

        // the third wrong PIN locks for 300 s: the popup names the minutes
        val popup = SdkTestHost.popUp()
        waitFor { popup.findViewById<TextView>(R.id.lblDescDialogCustom).text.toString() ==
            "Kamu sudah melewati batas 3 kali salah PIN.\nCoba kembali setelah 5 menit." }
        assertTrue(!pin.isShowing)
        // No QR is drawn when the PIN step ends in a lock.
        assertTrue(activity.findViewById<ImageView>(R.id.qrCodeImageview).drawable == null)
        popup.findViewById<View>(R.id.btnOk).performClick()
        waitFor { SdkTestHost.events.isNotEmpty() }
        // Here a temporary lock is reported as onForbidden; the permanent lock test below gets
        // onFailed.
        assertEquals(listOf("onForbidden"), SdkTestHost.events)
    }

    @Test
    fun qrSayaIsHiddenWhenTheFeatureIsInactive() {
        SdkTestHost.standInData("feature.QRIS_CPM=ACTIVE", "feature.QRIS_CPM=INACTIVE")
        val activity = SdkTestHost.launch(cpm = false)
        // An inactive feature leaves the button INVISIBLE, not GONE.
        assertEquals(View.INVISIBLE, activity.findViewById<View>(R.id.btnQrCodeCpm).visibility)
    }

    @Test
    fun anExpiredSessionClosesTheDialogsAndReturnsUnauthorized() {
        val (activity, pin) = openCpm()
        // the QR and the balance requests both answer 401; neither may throw on the main thread
        val thrown = mutableListOf<Throwable>()
        // The handler sits on the current thread, which is where main-thread work runs under
        // Robolectric.
        Thread.currentThread().setUncaughtExceptionHandler { _, exception -> thrown += exception }
        // The token expires after the screen has opened, so only the requests triggered by the PIN
        // meet it.
        JaldeZoQris.SdkConfig.authorizationToken = "expired"
        pin.typePin("123456")
        waitFor { SdkTestHost.events.isNotEmpty() }
        assertEquals(listOf("onForbidden"), SdkTestHost.events)
        assertEquals(emptyList<Throwable>(), thrown)
        // The PIN dialog is closed and the activity finishes after reporting.
        assertTrue(!pin.isShowing && activity.isFinishing)
    }

    @Test
    fun aPermanentLockReturnsFailed() {
        // a one-second temporary lock, already used up before the screen opens
        SdkTestHost.standInData("pin.lockSeconds=300", "pin.lockSeconds=1")
        val activity = SdkTestHost.launch()
        SdkTestHost.spendTemporaryPinLock()

        val (_, pin) = openCpm(activity)
        pin.typePin("000000")
        val popup = SdkTestHost.popUp()
        assertEquals("Kamu sudah melewati batas salah PIN. Akun kamu terkunci, silakan hubungi layanan pelanggan.",
            popup.findViewById<TextView>(R.id.lblDescDialogCustom).text.toString())
        popup.findViewById<View>(R.id.btnOk).performClick()
        waitFor { SdkTestHost.events.isNotEmpty() }
        // A permanent lock is reported as onFailed.
        assertEquals(listOf("onFailed"), SdkTestHost.events)
    }

    @Test
    fun aFailedQrOffersRetryToTheScannerAndBackToHomeAsFailed() {
        val (activity, pin) = openCpm()
        // the backend refuses the request itself (not the PIN)
        JaldeZoQris.SdkConfig.sdkToken = "wrong"
        pin.typePin("123456")
        var failure = dialogShowing { it.findViewById<View>(R.id.imgIconFail)?.visibility == View.VISIBLE }
        assertEquals("QR Gagal Dibuat", failure.findViewById<TextView>(R.id.labelTitle).text.toString())
        assertTrue(!pin.isShowing)

        // The second button returns to the scanner without reporting anything to the host.
        failure.findViewById<View>(R.id.btnOkSecond).performClick()
        waitFor { activity.navController().currentDestination?.id == R.id.qrScanV2Fragment && activity.findViewById<View>(R.id.btnQrCodeCpm) != null }
        assertTrue(SdkTestHost.events.isEmpty() && !activity.isFinishing)

        activity.findViewById<View>(R.id.btnQrCodeCpm).performClick()
        // The identity check skips the first PIN dialog in case it is still in the shown list.
        val pinAgain = dialogShowing { it.findViewById<View>(R.id.cpKeyboardPinView) != null && it !== pin }
        pinAgain.typePin("123456")
        // The identity check excludes the first failure dialog, so this waits for the new one.
        failure = dialogShowing { it !== failure && it.findViewById<View>(R.id.imgIconFail)?.visibility == View.VISIBLE }
        // The first button ends the flow as failed.
        failure.findViewById<View>(R.id.btnOkFirst).performClick()
        waitFor { SdkTestHost.events.isNotEmpty() }
        assertEquals(listOf("onFailed"), SdkTestHost.events)
    }
}
