package com.jaldezo.loprosdk.ui.applyvoucher

import android.app.Dialog
import android.content.Context
import android.os.Looper
import android.view.View
import android.widget.RadioButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.jaldezo.loprosdk.ui.applyvoucher.component.DlgSheetApplyVoucherDetail
import com.jaldezo.loprosdk.ui.applyvoucher.component.LoproApplyVoucherEligibleAdapter
import com.jaldezo.loprosdk.ui.applyvoucher.component.LoproApplyVoucherNotEligibleAdapter
import com.jaldezo.qrissdk.JaldeZoSdkMainActivity
import com.jaldezo.qrissdk.R
import com.jaldezo.qrissdk.SdkTestHost
import com.jaldezo.qrissdk.SdkTestHost.navController
import com.jaldezo.qrissdk.SdkTestHost.pickFromGallery
import com.jaldezo.qrissdk.SdkTestHost.visibleSheet
import com.jaldezo.qrissdk.SdkTestHost.waitFor
import com.jaldezo.qrissdk.helper.JaldeZoQris
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import standin.Qris
import standin.StandIn

/**
 * The voucher screen as the confirmation opens it (the voucher row), against the backend
 * stand-in: HEMAT10K (DISCOUNT Rp10.000 from Rp50.000), CASHBACK5K (from Rp20.000), POIN100 (from
 * Rp10.000), BESAR50K (from Rp1.000.000), all for the balance; PAYLATER25K only for paylater.
 * A phone-sized screen, so that each list has room for a card and scrolls itself.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class LoproApplyVoucherTest {
    private lateinit var activity: JaldeZoSdkMainActivity

    /** Nothing left queued: the next test's launch destroys this activity. */
    @After
    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun openConfirmation(amount: String) {
        activity = SdkTestHost.launch()
        activity.pickFromGallery(SdkTestHost.qrImage(Qris.sample("ID.CO.JALDEZO.WWW", "93600822", amount, null)))
        waitFor { activity.navController().currentDestination?.id == R.id.qrConfirmationWithPaylaterComponentFragment }
        waitFor { payButton().isEnabled }
    }

    /** Taps the voucher row and waits for the screen to leave its shimmer. */
    private fun openVoucherScreen() {
        val row = activity.findViewById<View>(R.id.apply_voucher_jaldezo)
        assertEquals(View.VISIBLE, row.visibility)
        row.performClick()
        waitFor { activity.navController().currentDestination?.id == R.id.navLoproApplyVoucherFragment }
        waitFor { activity.findViewById<View>(R.id.rv_apply_voucher_shimmer)?.visibility == View.GONE }
    }

    private fun payButton() = activity.findViewById<View>(R.id.btnPay).findViewById<View>(R.id.btnPayComp)

    private fun text(id: Int) = activity.findViewById<TextView>(id).text.toString()

    private fun visible(id: Int) = activity.findViewById<View>(id).visibility == View.VISIBLE

    private fun list(id: Int): RecyclerView = activity.findViewById<View>(id).findViewById(R.id.recycler_view)

    private fun eligible() = list(R.id.rv_lopro_eligible_voucher).adapter as LoproApplyVoucherEligibleAdapter

    private fun notEligible() = list(R.id.rv_lopro_not_eligible_voucher).adapter as LoproApplyVoucherNotEligibleAdapter

    /** A view of the card at this position, once the list has laid it out. */
    private fun card(listId: Int, position: Int, viewId: Int): View {
        var holder: RecyclerView.ViewHolder? = null
        list(listId).scrollToPosition(position)
        waitFor { holder = list(listId).findViewHolderForAdapterPosition(position); holder != null }
        return holder!!.itemView.findViewById(viewId)
    }

    /** The bottom button's label and whether it is the filled (true) or outlined (false) one. */
    private fun bottomButton(): Pair<String, Boolean> {
        val filled = activity.findViewById<View>(R.id.btn_use_promo).findViewById<TextView>(R.id.btnPayComp)
        val outlined = activity.findViewById<View>(R.id.btn_use_promo).findViewById<TextView>(R.id.btnPayCompOutlined)
        return if (filled.visibility == View.VISIBLE) filled.text.toString() to true else outlined.text.toString() to false
    }

    private fun detailSheet() = activity.visibleSheet<DlgSheetApplyVoucherDetail>()

    private fun usePromo() {
        val promo = activity.findViewById<View>(R.id.btn_use_promo)
        promo.findViewById<View>(if (bottomButton().second) R.id.btnPayComp else R.id.btnPayCompOutlined).performClick()
        waitFor { activity.navController().currentDestination?.id == R.id.qrConfirmationWithPaylaterComponentFragment }
        waitFor { activity.findViewById<View>(R.id.lblTotalAmount) != null }
    }

    @Test
    fun pickingAnEligibleDiscountVoucherFromItsDetailComesBackWithTheDiscountAndPaysLess() {
        openConfirmation("60000")
        val before = StandIn.start().balance()
        openVoucherScreen()
        assertEquals(Pair("Lanjut Tanpa Voucher", false), bottomButton())

        // "Lihat detail" on HEMAT10K: title, the description and terms from their HTML, "use"
        assertEquals("HEMAT10K", eligible().data[0].couponCode)
        card(R.id.rv_lopro_eligible_voucher, 0, R.id.tv_lihat_detail).performClick()
        val sheet = detailSheet().requireView()
        assertEquals("Potongan Rp10.000", sheet.findViewById<TextView>(R.id.tv_voucher_title).text.toString())
        assertEquals("Potongan Rp10.000 untuk pembayaran QRIS.", sheet.findViewById<TextView>(R.id.tv_deskripsi_voucher).text.toString().trim())
        assertTrue(sheet.findViewById<TextView>(R.id.tv_tnc_voucher).text.toString().contains("Minimal transaksi Rp50.000"))
        assertFalse(sheet.findViewById<TextView>(R.id.tv_tnc_voucher).text.toString().contains("<li>"))
        assertEquals(View.GONE, sheet.findViewById<View>(R.id.btn_use_voucher_later).visibility)
        sheet.findViewById<View>(R.id.btn_use_voucher).findViewById<View>(R.id.btnPayComp).performClick()
        waitFor { activity.supportFragmentManager.fragments.none { it is DlgSheetApplyVoucherDetail && it.isVisible } }

        assertTrue(eligible().data[0].isSelected)
        assertEquals(Pair("Pakai 1 Voucher", true), bottomButton())
        usePromo()

        // the confirmation shows the voucher and takes its discount off the total
        waitFor { visible(R.id.lblDiscountArea) }
        assertEquals("Potongan Rp10.000", text(R.id.tv_cashback_info))
        assertEquals("1 voucher", text(R.id.tv_total_voucher_used))
        assertEquals("-Rp10.000", text(R.id.lblDiscount))
        assertEquals("Rp50.000", text(R.id.lblTotalAmount))
        val cached = activity.getSharedPreferences("jaldezo_cache_auth", Context.MODE_PRIVATE).getString("SelectedVoucher", "")!!
        assertTrue(cached, cached.contains("\"couponCode\":\"HEMAT10K\""))

        // paying spends the voucher: the balance goes down by the total after the discount
        waitFor { payButton().isEnabled }
        payButton().performClick()
        var pin: Dialog? = null
        waitFor { pin = ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && it.findViewById<View>(R.id.cpKeyboardPinView) != null }; pin != null }
        val keys = listOf(R.id.btn_zero, R.id.btn_one, R.id.btn_two, R.id.btn_three, R.id.btn_four,
            R.id.btn_five, R.id.btn_six, R.id.btn_seven, R.id.btn_eight, R.id.btn_nine)
        "123456".forEach { pin!!.findViewById<View>(keys[it - '0']).performClick() }
        waitFor { StandIn.start().balance() != before }
        assertEquals(before - 50_000.0, StandIn.start().balance(), 0.0)
    }

    @Test
    fun theListsSplitByEligibilityAndAnEligibleTapTogglesWhileTheCachedPickComesFirst() {
        openConfirmation("60000")
        openVoucherScreen()
        // for Rp60.000 with the balance: three can be used, paylater-only and over-minimum cannot
        assertEquals(listOf("HEMAT10K", "CASHBACK5K", "POIN100"), eligible().data.map { it.couponCode })
        assertEquals(listOf("PAYLATER25K", "BESAR50K"), notEligible().data.map { it.couponCode })
        assertFalse(visible(R.id.cl_view_more_eligible))
        assertFalse(visible(R.id.cl_view_more_not_eligible))

        // a not-eligible voucher's detail has no button to use it
        card(R.id.rv_lopro_not_eligible_voucher, 1, R.id.tv_lihat_detail).performClick()
        val sheet = detailSheet()
        assertEquals("Potongan Rp50.000", sheet.requireView().findViewById<TextView>(R.id.tv_voucher_title).text.toString())
        assertEquals(View.GONE, sheet.requireView().findViewById<View>(R.id.btn_use_voucher).visibility)
        assertEquals(View.GONE, sheet.requireView().findViewById<View>(R.id.btn_use_voucher_later).visibility)
        sheet.requireView().findViewById<View>(R.id.btn_close).performClick()
        waitFor { activity.supportFragmentManager.fragments.none { it is DlgSheetApplyVoucherDetail && it.isVisible } }

        // a tap picks, a tap on another moves the pick, a second tap drops it
        card(R.id.rv_lopro_eligible_voucher, 1, R.id.card_content).performClick()
        assertEquals(listOf(false, true, false), eligible().data.map { it.isSelected })
        assertEquals(Pair("Pakai 1 Voucher", true), bottomButton())
        card(R.id.rv_lopro_eligible_voucher, 0, R.id.card_content).performClick()
        assertEquals(listOf(true, false, false), eligible().data.map { it.isSelected })
        assertEquals(Pair("Pakai 1 Voucher", true), bottomButton())
        card(R.id.rv_lopro_eligible_voucher, 0, R.id.card_content).performClick()
        assertEquals(listOf(false, false, false), eligible().data.map { it.isSelected })
        assertEquals(Pair("Lanjut Tanpa Voucher", false), bottomButton())

        // CASHBACK5K used: a cashback, so no discount on the confirmation
        card(R.id.rv_lopro_eligible_voucher, 1, R.id.card_content).performClick()
        // the card shows its pick once the list has bound it again
        waitFor { (card(R.id.rv_lopro_eligible_voucher, 1, R.id.rb_select_voucher) as RadioButton).isChecked }
        usePromo()
        waitFor { text(R.id.tv_cashback_info) == "Cashback Rp5.000" }
        assertFalse(visible(R.id.lblDiscountArea))
        assertEquals("Rp60.000", text(R.id.lblTotalAmount))

        // opened again, the cached pick is pinned first and picked
        openVoucherScreen()
        assertEquals("CASHBACK5K", eligible().data[0].couponCode)
        assertTrue(eligible().data[0].isSelected)
        assertEquals(setOf("HEMAT10K", "CASHBACK5K", "POIN100"), eligible().data.map { it.couponCode }.toSet())
        assertEquals(Pair("Pakai 1 Voucher", true), bottomButton())

        // recreated (a turn of the device), the activity closes a detail sheet it cannot fill again
        card(R.id.rv_lopro_eligible_voucher, 0, R.id.tv_lihat_detail).performClick()
        detailSheet()
        activity = SdkTestHost.recreate()
        idle()
        assertTrue(activity.supportFragmentManager.fragments.none { it is DlgSheetApplyVoucherDetail })
    }

    @Test
    fun viewMoreLoadsTheNextPageOfThreeUntilTheLastOne() {
        // Rp1.000.000: four can be used (3 on the first page), one cannot
        openConfirmation("1000000")
        openVoucherScreen()
        assertEquals(listOf("HEMAT10K", "CASHBACK5K", "POIN100"), eligible().data.map { it.couponCode })
        assertEquals(listOf("PAYLATER25K"), notEligible().data.map { it.couponCode })
        assertTrue(visible(R.id.cl_view_more_eligible))
        assertFalse(visible(R.id.cl_view_more_not_eligible))

        activity.findViewById<View>(R.id.btn_view_more_eligible).performClick()
        waitFor { eligible().itemCount == 4 }
        assertEquals("BESAR50K", eligible().data[3].couponCode)
        waitFor { !visible(R.id.cl_view_more_eligible) }
    }

    @Test
    fun scrollingTheListToItsEndLoadsTheNextPage() {
        openConfirmation("1000000")
        openVoucherScreen()
        val eligibleList = list(R.id.rv_lopro_eligible_voucher)
        waitFor { eligibleList.childCount > 0 }
        eligibleList.scrollBy(0, 10_000)
        waitFor { eligible().itemCount == 4 }
        assertEquals("BESAR50K", eligible().data[3].couponCode)
    }

    @Test
    fun anInvalidTokenStopsTheShimmerAndShowsTheErrorSheet() {
        openConfirmation("60000")
        JaldeZoQris.SdkConfig.authorizationToken = "expired"
        openVoucherScreen()
        var sheet: Dialog? = null
        waitFor { sheet = ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && it.findViewById<View>(R.id.primaryButton) != null }; sheet != null }
        assertEquals("Promo belum bisa dimuat. Silakan coba lagi.", sheet!!.findViewById<TextView>(R.id.titleText).text.toString())
        assertFalse(visible(R.id.ll_voucher_all))
        sheet!!.findViewById<View>(R.id.primaryButton).performClick()
        assertFalse(sheet!!.isShowing)
    }
}
