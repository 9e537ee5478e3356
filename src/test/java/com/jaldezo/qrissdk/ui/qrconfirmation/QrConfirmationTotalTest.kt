/*
 * Checks how the confirmation screen totals a QR of amount plus tip minus discount, how the tip
 * dialog formats input, and what happens when the payment method is switched while a voucher is
 * held. @Before opens the screen for every test. comeBackWithDiscountVoucher fakes a return from
 * the voucher screen by writing the cached voucher and the saved-state results while the screen is
 * held at CREATED, and then resumes it. promoResetSheet finds the confirmation sheet shown when a
 * voucher would be dropped. The expected totals are 60.000 + 2.000 = 62.000, minus 10.000 =
 * 52.000, and with the tip edited to 5.000 they become 55.000.
 */
package com.jaldezo.qrissdk.ui.qrconfirmation

import android.app.Dialog
import android.content.Context
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.navigation.fragment.NavHostFragment
import com.jaldezo.loprosdk.client.dto.BenefitType
import com.jaldezo.loprosdk.ui.applyvoucher.viewdata.LoproApplyVoucherViewData
import com.jaldezo.qrissdk.JaldeZoSdkMainActivity
import com.jaldezo.qrissdk.R
import com.jaldezo.qrissdk.SdkTestHost
import com.jaldezo.qrissdk.SdkTestHost.navController
import com.jaldezo.qrissdk.SdkTestHost.pickFromGallery
import com.jaldezo.qrissdk.SdkTestHost.visibleSheet
import com.jaldezo.qrissdk.SdkTestHost.waitFor
import com.jaldezo.qrissdk.enums.PaymentMethod
import android.os.Looper
import java.util.Locale
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import standin.Qris
import unnamed.InputNumberDialog

/**
 * The total rule (amount + tip - discount), the tip dialog, and switching the payment method
 * while a voucher is held. A QR of Rp60.000 with a fixed tip of Rp2.000, on the backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class QrConfirmationTotalTest {
    private lateinit var activity: JaldeZoSdkMainActivity

    @Before
    fun openConfirmation() {
        // The default launch leads to the screen with the paylater component, which is the
        // destination awaited below.
        activity = SdkTestHost.launch()
        activity.pickFromGallery(SdkTestHost.qrImage(Qris.sample("ID.CO.JALDEZO.WWW", "93600822", "60000", "022000")))
        waitFor { activity.navController().currentDestination?.id == R.id.qrConfirmationWithPaylaterComponentFragment }
        // Waiting for pay to be enabled ensures the balance has loaded before any test touches
        // totals or methods.
        waitFor { activity.findViewById<View>(R.id.btnPay).findViewById<View>(R.id.btnPayComp).isEnabled }
    }

    /** Nothing left queued: the next test's launch destroys this activity. */
    @After
    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun text(id: Int) = activity.findViewById<TextView>(id).text.toString()

    private fun visible(id: Int) = activity.findViewById<View>(id).visibility == View.VISIBLE

    /**
     * A getter rather than a stored value, so the preferences are read through whatever activity
     * is current.
     */
    private val prefs get() = activity.getSharedPreferences("jaldezo_cache_auth", Context.MODE_PRIVATE)

    /** As the voucher screen does: it caches the pick, sets the results on this entry and pops. */
    private fun comeBackWithDiscountVoucher() {
        // commit writes synchronously, so the cached pick is in place before the screen resumes
        // and reads it.
        prefs.edit().putString("SelectedVoucher", "{}").commit()
        val host = activity.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment
        val screen: Fragment = host.childFragmentManager.primaryNavigationFragment!!
        // The screen is lowered to CREATED before the results are written and raised to RESUMED
        // after, so it sees them only as it becomes active again, as on a real return.
        host.childFragmentManager.beginTransaction().setMaxLifecycle(screen, Lifecycle.State.CREATED).commitNow()
        // The voucher is a DISCOUNT of 10.000 that allows only BALANCE, and BALANCE is returned as
        // the selected method.
        activity.navController().currentBackStackEntry!!.savedStateHandle.apply {
            set("SelectedVoucher", LoproApplyVoucherViewData(1, "HEMAT10K", BenefitType.DISCOUNT, "Potongan Rp10.000",
                "", "", 10_000.0, "Rp10.000", "", "", "Potongan Rp10.000", 1, true, "", listOf(PaymentMethod.BALANCE)))
            set("SelectedPaymentMethod", PaymentMethod.BALANCE)
        }
        host.childFragmentManager.beginTransaction().setMaxLifecycle(screen, Lifecycle.State.RESUMED).commitNow()
        // The discount row appearing shows that the screen has applied the voucher.
        waitFor { visible(R.id.lblDiscountArea) }
    }

    private fun promoResetSheet(): Dialog {
        var sheet: Dialog? = null
        // Takes the most recent showing dialog that has a leftText view. The assignment inside the
        // lambda passes the dialog out, and the lambda's last expression decides whether the wait
        // ends.
        waitFor { sheet = ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && it.findViewById<View>(R.id.leftText) != null }; sheet != null }
        return sheet!!
    }

    @Test
    fun totalIsAmountPlusTipMinusDiscountAndTheEditedTipStaysATip() {
        assertEquals("Rp2.000", text(R.id.lblTips))
        // 60.000 + 2.000 = 62.000.
        assertEquals("Rp62.000", text(R.id.lblTotalAmount))

        comeBackWithDiscountVoucher()
        assertEquals("-Rp10.000", text(R.id.lblDiscount))
        // 62.000 - 10.000 = 52.000.
        assertEquals("Rp52.000", text(R.id.lblTotalAmount))
        assertEquals("Potongan Rp10.000", text(R.id.tv_cashback_info))

        activity.findViewById<View>(R.id.iconTipEdit).performClick()
        val tipDialog = activity.visibleSheet<InputNumberDialog>()
        val input = tipDialog.requireView().findViewById<EditText>(R.id.inputNotes)
        // The dialog opens on the current tip, grouped with a dot.
        assertEquals("2.000", input.text.toString())
        input.setText("5000")
        // Grouping is applied while typing, not only on confirm.
        assertEquals("5.000", input.text.toString())
        tipDialog.requireView().findViewById<View>(R.id.btnConfirm).performClick()

        waitFor { text(R.id.lblTips) == "Rp5.000" }
        assertEquals("-Rp10.000", text(R.id.lblDiscount))
        // 60.000 + 5.000 - 10.000 = 55.000. The edited value replaces the tip and leaves the
        // discount as it was.
        assertEquals("Rp55.000", text(R.id.lblTotalAmount))
    }

    @Test
    fun theTipDialogGroupsWithDotsInAnyLocaleAndClosesWhenTheActivityIsRecreated() {
        val locale = Locale.getDefault()
        // A French default locale groups digits differently, so the dot grouping must not depend
        // on the default locale. The finally block restores the locale for later tests.
        Locale.setDefault(Locale.FRANCE)
        try {
            activity.findViewById<View>(R.id.iconTipEdit).performClick()
            val input = activity.visibleSheet<InputNumberDialog>().requireView().findViewById<EditText>(R.id.inputNotes)
            input.setText("2500")
            // Appending one digit checks that formatting is reapplied on an incremental edit: 2500
            // then 0 gives 25.000.
            input.append("0")
            assertEquals("25.000", input.text.toString())
        } finally {
            Locale.setDefault(locale)
        }

        // Reassigned so that @After idles the new activity and the check below inspects it.
        activity = SdkTestHost.recreate()
        idle()
        assertTrue(activity.supportFragmentManager.fragments.none { it is InputNumberDialog })
    }

    @Test
    fun choosingPaylaterWhileAVoucherIsHeldAsksFirstThenResetsTheVoucher() {
        comeBackWithDiscountVoucher()
        val paylater = activity.findViewById<View>(R.id.pay_method_paylater)
        // the stand-in's paylater is ACTIVE for this amount
        waitFor { paylater.visibility == View.VISIBLE && paylater.alpha == 1f }

        // The first click only asks. Declining with secondButton keeps the voucher, the 52.000
        // total and balance as the method.
        paylater.performClick()
        promoResetSheet().findViewById<View>(R.id.secondButton).performClick()
        // Waits for the sheet to close before checking that nothing changed.
        waitFor { ShadowDialog.getShownDialogs().none { it.isShowing && it.findViewById<View>(R.id.leftText) != null } }
        assertEquals("Rp52.000", text(R.id.lblTotalAmount))
        assertTrue(visible(R.id.radiobuttonCheckJaldezo))

        // The second click asks again, and firstButton confirms dropping the promo.
        paylater.performClick()
        val sheet = promoResetSheet()
        assertEquals("Promo Akan Dihapus", sheet.findViewById<TextView>(R.id.title).text.toString())
        sheet.findViewById<View>(R.id.firstButton).performClick()

        waitFor { !visible(R.id.lblDiscountArea) }
        // Without the discount the total returns to 62.000.
        assertEquals("Rp62.000", text(R.id.lblTotalAmount))
        assertEquals("Pakai Promo", text(R.id.tv_cashback_info))
        // Confirming also removes the cached voucher from preferences.
        assertNull(prefs.getString("SelectedVoucher", null))
        assertTrue(visible(R.id.radiobuttonCheckPaylater))
    }
}
