/*
 * Drives the confirmation screen end to end under Robolectric. Each test launches the SDK activity
 * through SdkTestHost, feeds a generated QRIS image to the gallery picker and waits for the
 * confirmation destination. It then clicks pay, types a PIN into the dialog and checks the result
 * dialog or popup, the events reported to the host and the StandIn balance. The helpers build on
 * one another: openConfirmation reaches the screen, pinDialog opens the PIN step from the pay
 * button, and toTheOtpSheet goes one step further to the OTP sheet. Each test reads the balance
 * before paying and compares it afterwards, so it measures only its own debit.
 */
package com.jaldezo.qrissdk.ui.qrconfirmation

import android.app.Dialog
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.jaldezo.qrissdk.JaldeZoSdkMainActivity
import com.jaldezo.qrissdk.R
import com.jaldezo.qrissdk.SdkTestHost
import com.jaldezo.qrissdk.SdkTestHost.dialogShowing
import com.jaldezo.qrissdk.SdkTestHost.navController
import com.jaldezo.qrissdk.SdkTestHost.pickFromGallery
import com.jaldezo.qrissdk.SdkTestHost.visibleSheet
import com.jaldezo.qrissdk.SdkTestHost.typePin
import com.jaldezo.qrissdk.SdkTestHost.waitFor
import com.jaldezo.qrissdk.component.JaldezoSdkKeyboardEvent
import com.jaldezo.qrissdk.helper.JaldeZoQris
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.Qris
import standin.StandIn
import unnamed.InputNumberDialog
import unnamed.OtpBottomSheet

/**
 * The confirmation screen as a host reaches it: scan a QR (from the gallery), confirm, pay with
 * the balance against the backend stand-in (account PIN 123456, balance Rp1.500.000, OTP from
 * Rp1.000.000).
 */
@RunWith(RobolectricTestRunner::class)
class QrConfirmationPayTest {

    /**
     * Leaves the activity on the confirmation screen. amount and tip go into the QR as given.
     * payable = false skips the wait for an enabled pay button, for scans the balance cannot
     * cover. paylaterComponent picks both the launch mode and the destination to wait for.
     */
    private fun openConfirmation(
        amount: String,
        payable: Boolean = true,
        paylaterComponent: Boolean = true,
        tip: String? = null
    ): JaldeZoSdkMainActivity {
        // The paylaterComponent flag goes to launch as well, so the launch mode and the
        // destination id awaited below always agree.
        val activity = SdkTestHost.launch(paylaterComponent)
        // Only amount and tip vary between tests; the two merchant identifiers passed to
        // Qris.sample stay fixed.
        activity.pickFromGallery(SdkTestHost.qrImage(Qris.sample("ID.CO.JALDEZO.WWW", "93600822", amount, tip)))
        // The two launch modes land on different fragments, and waiting for the wrong id would
        // time out even though the screen opened.
        val confirmation = if (paylaterComponent) R.id.qrConfirmationWithPaylaterComponentFragment else R.id.qrConfirmationFragment
        waitFor { activity.navController().currentDestination?.id == confirmation }
        // Pay is enabled once the balance has come back and covers the total
        if (payable) waitFor { activity.payButton().isEnabled }
        return activity
    }

    /** Nothing left queued: the next test's launch destroys this activity. */
    @After
    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * The pay button is a component: the enabled state and the click belong to the inner
     * btnPayComp view, not to the outer btnPay container.
     */
    private fun JaldeZoSdkMainActivity.payButton() = findViewById<View>(R.id.btnPay).findViewById<View>(R.id.btnPayComp)

    /**
     * Finds the dialog by its PIN keyboard view rather than taking whichever dialog shows last, so
     * the test fails if pay opened anything other than the PIN step.
     */
    private fun JaldeZoSdkMainActivity.pinDialog(): Dialog {
        payButton().performClick()
        return dialogShowing { it.findViewById<View>(R.id.cpKeyboardPinView) != null }
    }

    /** A payment large enough to ask for the OTP, up to its sheet (the balance is not yet debited). */
    private fun toTheOtpSheet(): Pair<JaldeZoSdkMainActivity, OtpBottomSheet> {
        // The amount equals the OTP threshold from the class comment, so the OTP step applies at
        // exactly that amount.
        val activity = openConfirmation("1000000")
        activity.pinDialog().typePin("123456")
        // The pair gives callers the activity, for later navigation checks, together with the
        // sheet whose views they fill in.
        return activity to activity.visibleSheet<OtpBottomSheet>()
    }

    /**
     * The error label lives inside the PIN dialog, so it is looked up there and not on the
     * activity.
     */
    private fun Dialog.pinError() = findViewById<TextView>(R.id.tv_error_incorrect_pin).text.toString()

    /** The wrong PIN is cleared from the field a second after its message. */
    private fun afterPinCleared() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

    /**
     * The same dialog layout serves more than one outcome. The outcome is told apart by which icon
     * is VISIBLE, so passing imgIconSuccess rejects a failure result.
     */
    private fun resultDialog(icon: Int) = dialogShowing { it.findViewById<View>(icon)?.visibility == View.VISIBLE }

    @Test
    fun payWithBalanceAndTheRightPinEndsInTheSuccessResult() {
        val activity = openConfirmation("25000")
        // The balance is read after the screen has loaded and before the PIN is typed, so the
        // difference checked later is this payment's debit alone.
        val before = StandIn.start().balance()
        assertEquals("Warung Stand-in", activity.findViewById<TextView>(R.id.lblMerchantName).text.toString())
        assertEquals("Rp25.000", activity.findViewById<TextView>(R.id.lblAmount).text.toString())
        // With no tip and no voucher the total equals the amount: Rp25.000 on both labels.
        assertEquals("Rp25.000", activity.findViewById<TextView>(R.id.lblTotalAmount).text.toString())

        activity.pinDialog().typePin("123456")

        val result = resultDialog(R.id.imgIconSuccess)
        assertEquals("Terima Kasih", result.findViewById<TextView>(R.id.labelTitle).text.toString())
        assertEquals("Warung Stand-in", result.findViewById<TextView>(R.id.labelMerchantName).text.toString())
        // A delta of 0.0 requires exact equality, which holds because every amount involved is a
        // whole number of rupiah.
        assertEquals(before - 25_000.0, StandIn.start().balance(), 0.0)

        // "Back to home" goes back to the scanner with "success", which reports it to the host
        result.findViewById<View>(R.id.btnOkFirst).performClick()
        // Host events arrive asynchronously after the click, so the test waits for the first one
        // before comparing the whole list.
        waitFor { SdkTestHost.events.isNotEmpty() }
        // Comparing the whole list also proves that exactly one event was reported.
        assertEquals(listOf("onComplete(Home)"), SdkTestHost.events)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun wrongPinsShowInThePinDialogAndTheLockReturnsToTheScannerAsFailed() {
        val activity = openConfirmation("25000")
        val before = StandIn.start().balance()
        val pin = activity.pinDialog()

        // The first wrong PIN gets the generic message; the second, below, gets the last-chance
        // warning.
        pin.typePin("111111")
        waitFor { pin.pinError() == "PIN yang kamu masukkan salah" }
        // Without this, the next PIN would be typed into a field that still holds the previous
        // wrong digits.
        afterPinCleared()
        pin.typePin("222222")
        waitFor { pin.pinError() == "PIN salah, kamu punya kesempatan 1 kali lagi!" }
        afterPinCleared()
        pin.typePin("333333")

        // the third wrong PIN locks for 300 s: the popup names the minutes
        val popup = SdkTestHost.popUp()
        // The 300 s lock is shown as 5 minutes in the message.
        assertEquals("Kamu sudah melewati batas 3 kali salah PIN.\nCoba kembali setelah 5 menit.",
            popup.findViewById<TextView>(R.id.lblDescDialogCustom).text.toString())
        // The PIN dialog is already dismissed once the lock popup is up.
        assertTrue(!pin.isShowing)
        popup.findViewById<View>(R.id.btnOk).performClick()
        waitFor { SdkTestHost.events.isNotEmpty() }
        assertEquals(listOf("onFailed"), SdkTestHost.events)
        // No wrong PIN debits anything.
        assertEquals(before, StandIn.start().balance(), 0.0)
    }

    @Test
    fun aPermanentLockReturnsFailedWithoutAnUncaughtException() {
        val crashes = mutableListOf<Throwable>()
        // The previous handler is kept so the finally block can restore the global default for
        // later tests.
        val previous = Thread.getDefaultUncaughtExceptionHandler()
        // Uncaught exceptions are collected instead of crashing the runner, so the last assertion
        // can require that none occurred.
        Thread.setDefaultUncaughtExceptionHandler { _, e -> crashes += e }
        // a one-second temporary lock, already used up before paying
        SdkTestHost.standInData("pin.lockSeconds=300", "pin.lockSeconds=1")
        try {
            val activity = openConfirmation("25000")
            SdkTestHost.spendTemporaryPinLock()
            // Once the temporary lock has been used up, any wrong PIN leads straight to the
            // permanent lock.
            activity.pinDialog().typePin("000000")
            val popup = SdkTestHost.popUp()
            assertEquals("Kamu sudah melewati batas salah PIN. Akun kamu terkunci, silakan hubungi layanan pelanggan.",
                popup.findViewById<TextView>(R.id.lblDescDialogCustom).text.toString())
            popup.findViewById<View>(R.id.btnOk).performClick()
            waitFor { SdkTestHost.events.isNotEmpty() }
            assertEquals(listOf("onFailed"), SdkTestHost.events)
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(previous)
            System.clearProperty("standin.data")
        }
        // The check runs after the handler has been restored and covers exceptions thrown on any
        // thread during the flow.
        assertEquals(emptyList<Throwable>(), crashes)
    }

    @Test
    fun anExpiredSessionReturnsToTheScannerAsUnauthorized() {
        val activity = openConfirmation("25000")
        // The token expires only after the screen has loaded with a valid session, so only the
        // payment request meets it.
        JaldeZoQris.SdkConfig.authorizationToken = "expired"
        activity.pinDialog().typePin("123456")
        waitFor { SdkTestHost.events.isNotEmpty() }
        // An expired session is reported as onForbidden, not onFailed.
        assertEquals(listOf("onForbidden"), SdkTestHost.events)
    }

    @Test
    fun aLargePaymentAsksForTheOtpWhichCanBeWrongAndResent() {
        val (activity, sheet) = toTheOtpSheet()
        val before = StandIn.start().balance()
        val view = sheet.requireView()
        val otp = view.findViewById<EditText>(R.id.otp)
        val submit = view.findViewById<View>(R.id.btnSubmit)
        val error = view.findViewById<TextView>(R.id.labelErrorOtp)
        val resend = view.findViewById<TextView>(R.id.labelResendOtp)
        // The issued code is read first so that the wrong code typed next is sure to differ from
        // it.
        val first = StandIn.start().lastOtp()

        // Picks whichever of the two fixed codes is not the issued one.
        otp.setText(if (first == "000000") "111111" else "000000")
        submit.performClick()
        waitFor { error.visibility == View.VISIBLE }
        assertEquals("OTP yang kamu masukkan salah", error.text.toString())

        // resend is open after the 60 s countdown; it brings a new code for the same payment
        assertTrue(!resend.isEnabled)
        // Advances the clock one second past the 60 s countdown so the resend label is active.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61))
        assertEquals("Kirim ulang OTP", resend.text.toString())
        resend.performClick()
        // Waits for both effects of the resend: a new code at StandIn and the old error label
        // hidden again.
        waitFor { StandIn.start().lastOtp() != first && error.visibility == View.GONE }

        otp.setText(StandIn.start().lastOtp())
        submit.performClick()
        val result = resultDialog(R.id.imgIconSuccess)
        assertEquals("Terima Kasih", result.findViewById<TextView>(R.id.labelTitle).text.toString())
        // The debit happens only once the OTP is accepted; the balance was read after the PIN
        // step.
        assertEquals(before - 1_000_000.0, StandIn.start().balance(), 0.0)
        // The OTP sheet is dismissed when the result dialog shows.
        assertTrue(!sheet.isVisible)

        // "See detail" opens the transaction detail of this payment
        result.findViewById<View>(R.id.btnOkSecond).performClick()
        // This proves the result dialog's second button navigates to the transaction detail of
        // this payment.
        waitFor { activity.navController().currentDestination?.id == R.id.qrisTransactionDetailFragment }
    }

    @Test
    fun threeWrongOtpsEndAsFailed() {
        val (_, sheet) = toTheOtpSheet()
        val before = StandIn.start().balance()
        val view = sheet.requireView()
        val wrong = if (StandIn.start().lastOtp() == "000000") "111111" else "000000"
        // Each of the first two wrong codes only shows the inline error; waiting for it keeps the
        // three submissions in sequence.
        repeat(2) {
            view.findViewById<EditText>(R.id.otp).setText(wrong)
            view.findViewById<View>(R.id.btnSubmit).performClick()
            waitFor { view.findViewById<View>(R.id.labelErrorOtp).visibility == View.VISIBLE }
        }
        view.findViewById<EditText>(R.id.otp).setText(wrong)
        // The third wrong code ends in the popup checked below instead of the inline error.
        view.findViewById<View>(R.id.btnSubmit).performClick()

        val popup = SdkTestHost.popUp()
        assertEquals("OTP Masih Salah", popup.findViewById<TextView>(R.id.lblTitleDialogCustom).text.toString())
        popup.findViewById<View>(R.id.btnOk).performClick()
        waitFor { SdkTestHost.events.isNotEmpty() }
        assertEquals(listOf("onFailed"), SdkTestHost.events)
        // A payment abandoned at the OTP step leaves the balance unchanged.
        assertEquals(before, StandIn.start().balance(), 0.0)
    }

    @Test
    @Config(qualifiers = "xhdpi")
    fun theOtpSheetSitsAboveTheKeyboardAndClosesWhenTheActivityIsRecreated() {
        val (_, sheet) = toTheOtpSheet()
        // Simulates the soft keyboard opening 600 px high.
        sheet.onKeyboardVisibilityChanged(JaldezoSdkKeyboardEvent(true, 600))
        val submit = sheet.requireView().findViewById<View>(R.id.btnSubmit)
        // The expected 140 px margin holds under the xhdpi qualifier configured on this test.
        assertEquals(140, (submit.layoutParams as ViewGroup.MarginLayoutParams).bottomMargin)

        // recreate returns the new activity instance, and the checks that follow use it.
        val recreated = SdkTestHost.recreate()
        // Running the queued main-looper work lets the restored fragment transactions settle
        // before the fragment list is checked.
        idle()
        // No OtpBottomSheet comes back after recreation.
        assertTrue(recreated.supportFragmentManager.fragments.none { it is OtpBottomSheet })
    }

    @Test
    fun anEditedTipIsPaidAsEdited() {
        // Rp60.000 with a fixed tip of Rp2.000, changed to Rp5.000
        val activity = openConfirmation("60000", tip = "022000")
        val before = StandIn.start().balance()
        // The edit icon next to the tip opens InputNumberDialog, which takes plain digits.
        activity.findViewById<View>(R.id.iconTipEdit).performClick()
        val tipDialog = activity.visibleSheet<InputNumberDialog>().requireView()
        tipDialog.findViewById<EditText>(R.id.inputNotes).setText("5000")
        tipDialog.findViewById<View>(R.id.btnConfirm).performClick()
        // 60.000 plus the edited tip of 5.000 gives Rp65.000.
        waitFor { activity.findViewById<TextView>(R.id.lblTotalAmount).text.toString() == "Rp65.000" }

        activity.pinDialog().typePin("123456")
        resultDialog(R.id.imgIconSuccess)
        // The debit is the edited total of 65.000, not the QR's original 62.000.
        assertEquals(before - 65_000.0, StandIn.start().balance(), 0.0)
    }

    @Test
    fun payStaysOffWhileTheBalanceIsShortAndComesOnWithPaylater() {
        // the stand-in's balance is Rp1.500.000; its paylater limit Rp3.000.000
        val activity = openConfirmation("2000000", payable = false)
        // The error row is a component; its text sits in the inner label view.
        val shortText = activity.findViewById<View>(R.id.errorAmountJaldezo).findViewById<TextView>(R.id.label)
        // isShown also requires every parent to be visible, so the message must actually be on
        // screen.
        waitFor { shortText.isShown && shortText.text.toString() == "Saldo tidak cukup" }
        assertTrue(!activity.payButton().isEnabled)

        val paylater = activity.findViewById<View>(R.id.pay_method_paylater)
        // Paylater can be visible but dimmed; it is clicked only once it is visible and its alpha
        // is fully 1f.
        waitFor { paylater.visibility == View.VISIBLE && paylater.alpha == 1f }
        paylater.performClick()
        waitFor { activity.payButton().isEnabled }
        // Picking paylater enables pay and marks the paylater radio button.
        assertTrue(activity.findViewById<View>(R.id.radiobuttonCheckPaylater).isShown)
    }

    @Test
    fun withoutThePaylaterComponentAFixedAmountScanStillReachesAWorkingConfirmation() {
        // Without the component the scan ends on qrConfirmationFragment, and a plain balance
        // payment still goes through there.
        val activity = openConfirmation("25000", paylaterComponent = false)
        val before = StandIn.start().balance()
        activity.pinDialog().typePin("123456")
        resultDialog(R.id.imgIconSuccess)
        assertEquals(before - 25_000.0, StandIn.start().balance(), 0.0)
    }
}
