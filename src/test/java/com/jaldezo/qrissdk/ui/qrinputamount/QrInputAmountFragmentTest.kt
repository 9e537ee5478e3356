/*
 * Drives the amount-entry screen inside the real SDK activity and navigation graph. Every other
 * screen under the SDK's ui package is replaced by a blank fragment. open() builds the activity,
 * swaps its fragment factory and navigates to the amount screen with a serialized inquiry. It
 * keeps the NavController and the screen's root view in fields that press, text and
 * continueToConfirmation then use, so open must run first in each test. continueToConfirmation
 * reads the inquiry back from the new back-stack entry's arguments, which lets the tests check the
 * amount and tip that were sent. The main looper is idled after each click because navigation and
 * view updates are posted to it.
 */
package com.jaldezo.qrissdk.ui.qrinputamount

import android.content.Context
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.jaldezo.qrissdk.JaldeZoSdkMainActivity
import com.jaldezo.qrissdk.R
import com.jaldezo.qrissdk.client.dto.inquiry.TipType
import com.jaldezo.qrissdk.helper.JaldeZoQris
import com.jaldezo.qrissdk.ui.qrscanner.viewdata.InquiryViewData
import com.jaldezo.qrissdk.ui.qrscanner.viewdata.QrData
import com.jaldezo.qrissdk.ui.qrscanner.viewdata.QrMerchant
import com.jaldezo.qrissdk.ui.qrscanner.viewdata.QrTip
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import unnamed.DataConverter

/**
 * The amount screen in the real JaldeZoSdkMainActivity and nav graph. The scanner and the
 * confirmation screens are other areas: a blank fragment stands in for each, so the test sees
 * only where the navigation lands and with which inquiry_data.
 */
@RunWith(RobolectricTestRunner::class)
class QrInputAmountFragmentTest {
    /**
     * Both fields are set by open(), and every helper below reads them, so they are valid only
     * after open has run in the current test.
     */
    private lateinit var nav: NavController
    private lateinit var screen: View

    @After
    fun tearDown() {
        // SdkConfig is global state that outlives one test. The paylater switch turned on by the
        // percentage-tip test is reset here so the other tests keep their plain confirmation
        // destination.
        JaldeZoQris.SdkConfig.paylaterComponentEnabled = false
    }

    /**
     * maximumAmount defaults to a value far above anything typed here, so only the limit test ever
     * reaches the cap.
     */
    private fun open(tip: QrTip, maximumAmount: Double = 10_000_000.0) {
        val inquiry = InquiryViewData(
            adjustAmountAllowed = true,
            // as the scanner maps an open-amount QR: amount 0, tip amounts 0 unless the QR has them
            qrData = QrData(0.0, QrMerchant("Jakarta", "Warung Sate", "M1", "93600009", "10110", "ID", "9360000912345", "Bank Satu"), tip),
            maximumAmount = maximumAmount
        )
        val controller = Robolectric.buildActivity(JaldeZoSdkMainActivity::class.java)
        // The factory must be set before setup(), which creates the activity and its navigation
        // host; any fragment the activity builds from then on goes through it.
        controller.get().supportFragmentManager.fragmentFactory = object : FragmentFactory() {
            // Any class under the SDK's ui package outside qrinputamount becomes a plain Fragment,
            // so only the destination id and its arguments matter for the scanner and confirmation
            // targets. Other classes, including NavHostFragment itself, are built normally.
            override fun instantiate(classLoader: ClassLoader, className: String): Fragment =
                if (className.startsWith("com.jaldezo.qrissdk.ui.") && !className.contains(".qrinputamount.")) Fragment()
                else super.instantiate(classLoader, className)
        }
        controller.setup()
        val host = controller.get().supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment
        nav = host.navController
        // The inquiry travels as the string DataConverter makes of it under inquiry_data, the same
        // form continueToConfirmation reads back with getString.
        nav.navigate(R.id.qrInputAmountFragment, bundleOf("inquiry_data" to DataConverter().convert(inquiry)))
        shadowOf(Looper.getMainLooper()).idle()
        // After idling, the host's primary navigation fragment is the amount screen, and its root
        // view is kept for all later lookups.
        screen = host.childFragmentManager.primaryNavigationFragment!!.requireView()
    }

    private fun press(vararg keys: Int) = keys.forEach {
        // Each key id names a keypad item whose inner itemView takes the click. Idling after every
        // key lets the amount label update before the next key.
        screen.findViewById<View>(it).findViewById<View>(R.id.itemView).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun text(id: Int) = screen.findViewById<TextView>(id).text.toString()

    private fun continueToConfirmation(): InquiryViewData {
        screen.findViewById<View>(R.id.btnContinue).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // After navigation the current entry is the confirmation destination, so its inquiry_data
        // argument is exactly what the amount screen sent.
        return DataConverter().convert<InquiryViewData>(nav.currentBackStackEntry!!.arguments!!.getString("inquiry_data")!!)!!
    }

    @Test
    fun typedAmountGoesToConfirmationAndClearsTheSelectedVoucher() {
        val prefs = RuntimeEnvironment.getApplication().getSharedPreferences("jaldezo_cache_auth", Context.MODE_PRIVATE)
        // A stored voucher is planted first so the test can see that opening the screen removes
        // it.
        prefs.edit().putString("SelectedVoucher", "{}").commit()
        // a QR without a tip type
        open(QrTip(0.0, 0.0, null))

        assertNull(prefs.getString("SelectedVoucher", null))
        assertEquals("W", text(R.id.tvInitial))
        // The merchant line joins the first, fifth and sixth QrMerchant values with commas.
        assertEquals("Jakarta, 10110, ID", text(R.id.lblMerchantInformation))
        // With no amount typed, the continue button starts disabled.
        assertFalse(screen.findViewById<View>(R.id.btnContinue).isEnabled)

        // The keys trace as 2, 25, 25000; backspace then drops one digit to 2500, and 0 gives
        // 25000, shown with dot thousand separators as 25.000.
        press(R.id.numPad2, R.id.numPad5, R.id.numPad000, R.id.numPadBackspace, R.id.numPad0)
        assertEquals("25.000", text(R.id.labelAmount))
        assertTrue(screen.findViewById<View>(R.id.btnContinue).isEnabled)

        val sent = continueToConfirmation()
        assertEquals(R.id.qrConfirmationFragment, nav.currentDestination!!.id)
        assertEquals(25_000.0, sent.qrData.transactionAmount!!, 0.0)
        assertEquals("Warung Sate", sent.qrData.merchant!!.merchantName)
    }

    @Test
    fun amountPlusTipAboveMaximumShowsLimitPopupAndKeepsTheAmount() {
        // A fixed tip of 5 000 counts against the cap of 100 000, so the amount alone may reach
        // only 95 000.
        open(QrTip(5_000.0, 0.0, TipType.FIXED), maximumAmount = 100_000.0)
        press(R.id.numPad9, R.id.numPad5, R.id.numPad000)
        // 95 000 + 5 000 equals the maximum: allowed, no popup
        assertEquals("95.000", text(R.id.labelAmount))
        assertNull(ShadowDialog.getLatestDialog())

        // One more 0 would make 950 000 plus 5 000, above the cap, so the popup shows and the
        // digit is rejected, leaving 95.000.
        press(R.id.numPad0)
        val popup = ShadowDialog.getLatestDialog()
        assertTrue(popup.isShowing)
        assertEquals("Melebihi Limit", popup.findViewById<TextView>(R.id.lblTitleDialogCustom).text.toString())
        assertEquals("Limit transaksi QRIS, maximal Rp 10.000.000", popup.findViewById<TextView>(R.id.lblDescDialogCustom).text.toString())
        assertEquals("95.000", text(R.id.labelAmount))

        // Dismissing the popup keeps the accepted 95 000 and the fixed tip, which is what
        // confirmation then receives.
        popup.findViewById<View>(R.id.btnOk).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val sent = continueToConfirmation()
        assertEquals(95_000.0, sent.qrData.transactionAmount!!, 0.0)
        assertEquals(5_000.0, sent.qrData.tip!!.amount!!, 0.0)
    }

    @Test
    fun percentageTipIsPercentOfTheAmountAndGoesToPaylaterConfirmation() {
        JaldeZoQris.SdkConfig.paylaterComponentEnabled = true
        // The second QrTip value is the percentage: 10% of the 15 000 typed below gives the 1 500
        // tip.
        open(QrTip(0.0, 10.0, TipType.PERCENTAGE))
        assertEquals("Tip (10%)", text(R.id.lblTipTitle))
        // backspace on the empty amount first
        press(R.id.numPadBackspace, R.id.numPad1, R.id.numPad5, R.id.numPad000)
        assertEquals("15.000", text(R.id.labelAmount))
        assertEquals("1.500", text(R.id.lblTip))

        val sent = continueToConfirmation()
        // With paylater enabled, continue leads to the paylater confirmation destination instead
        // of the plain one.
        assertEquals(R.id.qrConfirmationWithPaylaterComponentFragment, nav.currentDestination!!.id)
        assertEquals(15_000.0, sent.qrData.transactionAmount!!, 0.0)
        assertEquals(1_500.0, sent.qrData.tip!!.amount!!, 0.0)
    }

    @Test
    fun anyTipIsTypedAfterTappingTheTipArea() {
        open(QrTip(0.0, 0.0, TipType.ANY))
        press(R.id.numPad5, R.id.numPad000)
        // Tapping the tip area moves keypad input from the amount to the tip, so the next digits
        // build 2 000 as the tip while the amount stays 5 000.
        screen.findViewById<View>(R.id.tipArea).performClick()
        press(R.id.numPad2, R.id.numPad000)
        assertEquals("5.000", text(R.id.labelAmount))
        assertEquals("2.000", text(R.id.lblTip))

        val sent = continueToConfirmation()
        assertEquals(5_000.0, sent.qrData.transactionAmount!!, 0.0)
        assertEquals(2_000.0, sent.qrData.tip!!.amount!!, 0.0)
    }

    @Test
    fun noneTipHidesTipAreaAndToolbarBackReturnsToScanner() {
        open(QrTip(0.0, 0.0, TipType.NONE))
        // A NONE tip type removes the tip area from the layout entirely.
        assertEquals(View.GONE, screen.findViewById<View>(R.id.tipArea).visibility)

        // The back button pops to the scanner destination, which is a blank fragment in this test.
        screen.findViewById<View>(R.id.btnBack).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.qrScanV2Fragment, nav.currentDestination!!.id)
    }
}
