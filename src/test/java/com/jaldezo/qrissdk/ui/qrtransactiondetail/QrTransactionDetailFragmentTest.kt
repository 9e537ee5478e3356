/*
 * Opens the older transaction-detail screen with a serialized TransactionViewData and checks how
 * each field is rendered. It then checks that share opens a chooser and that the toolbar returns
 * to the scanner with the successDetail result.
 */
package com.jaldezo.qrissdk.ui.qrtransactiondetail

import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import com.jaldezo.qrissdk.R
import com.jaldezo.qrissdk.ui.SdkActivityHost
import com.jaldezo.qrissdk.ui.qrconfirmation.viewdata.TransactionViewData
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import unnamed.DataConverter

@RunWith(RobolectricTestRunner::class)
class QrTransactionDetailFragmentTest {

    @Test
    fun givenTransactionIsShownSharedAndTheToolbarReportsDetail() {
        val paid = TransactionViewData(
            merchantName = "Warung Stand-in", transactionDate = "2024-05-01 13:45:10", totalPrice = 150000.0,
            merchantCity = "Jakarta", transactionNumber = "TRX-0001", reconcileCode = "REF-0001",
            refNationalMerchantId = "ID1020304050", refMerchantId = "M-77", terminalLabel = "T-01",
            refCustomerPan = "9360000812345678", status = "Berhasil",
            statusColor = R.color.jaldezo_sdk_trx_status_approve, paymentMethod = "Jaldezo"
        )
        // SdkActivityHost starts the SDK activity and hands back its NavController. The screen is
        // reached by navigating with the transaction as JSON under transaction_data.
        val activity = SdkActivityHost.start()
        val nav = SdkActivityHost.navController(activity)
        nav.navigate(R.id.qrTransactionDetailFragment, bundleOf("transaction_data" to DataConverter().toJson(paid)))
        ShadowLooper.idleMainLooper()

        fun text(id: Int) = activity.findViewById<TextView>(id).text.toString()
        // The same 150000 total appears twice: once with a leading minus in the price line and
        // once without it as the nominal, both with dot thousand separators.
        assertEquals("- Rp150.000", text(R.id.lblPaymentPrice))
        // yyyy-MM-dd HH:mm:ss re-formatted with Indonesian month names and the bullet
        assertEquals("01 Mei 2024 • 13:45:10", text(R.id.lblPaymentDate))
        assertEquals("Berhasil", text(R.id.lblPaymentStatus))
        // The status text colour comes from the statusColor resource carried in the view data.
        assertEquals(
            ContextCompat.getColor(activity, R.color.jaldezo_sdk_trx_status_approve),
            activity.findViewById<TextView>(R.id.lblPaymentStatus).currentTextColor
        )
        assertEquals("TRX-0001", text(R.id.lblNoTransaksi))
        assertEquals("ID1020304050", text(R.id.lblIdMerchant))
        assertEquals("Rp150.000", text(R.id.lblTransactionNominal))
        assertEquals("Jaldezo", text(R.id.lblPaymentType))

        activity.findViewById<View>(R.id.btnShare).performClick()
        SdkActivityHost.assertShareChooser(activity)

        // A click on the toolbar acts as back on this screen.
        activity.findViewById<View>(R.id.toolbar).performClick()
        SdkActivityHost.assertBackAtScanner(nav, "successDetail")
    }
}
