/*
 * Checks the newer transaction-detail screen, which fetches its own data by transaction token,
 * against a fake Retrofit interface. open() builds a repository over the fake API and injects a
 * view model made by the screen's own factory through a fragment-lifecycle callback. It then
 * navigates with the token and idles the main looper so the fetch and the rendering finish. The
 * paid case checks the rendered receipt, share and back. The other test runs each failing or
 * unfinished outcome through a fresh activity and checks which result reaches the scanner.
 */
package com.jaldezo.qrissdk.ui.qrtransactiondetailnew

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.jaldezo.qrissdk.JaldeZoSdkMainActivity
import com.jaldezo.qrissdk.R
import com.jaldezo.qrissdk.client.dto.cobrand.CobrandFeaturesResponse
import com.jaldezo.qrissdk.client.dto.cpm.QrisCpmDto
import com.jaldezo.qrissdk.client.dto.cpm.QrisCpmRequestDto
import com.jaldezo.qrissdk.client.dto.inquiry.QrInquiryResponse
import com.jaldezo.qrissdk.client.dto.paylaterlimit.QrPaylaterMethodInquiryResponse
import com.jaldezo.qrissdk.client.dto.transaction.QrTransactionRequest
import com.jaldezo.qrissdk.client.dto.transaction.QrTransactionResponse
import com.jaldezo.qrissdk.client.dto.transactiondetail.AdditionalData
import com.jaldezo.qrissdk.client.dto.transactiondetail.AdditionalDataPaymentMethod
import com.jaldezo.qrissdk.client.dto.transactiondetail.Content
import com.jaldezo.qrissdk.client.dto.transactiondetail.QrTransactionDetailNewResponse
import com.jaldezo.qrissdk.client.dto.transactiondetail.Status
import com.jaldezo.qrissdk.client.dto.transactionpayment.QrTransactionOtpRequest
import com.jaldezo.qrissdk.client.dto.transactionpayment.QrTransactionOtpResponse
import com.jaldezo.qrissdk.helper.JaldeZoQris
import com.jaldezo.qrissdk.helper.data.TransactionDetailPaymentMethod
import com.jaldezo.qrissdk.ui.SdkActivityHost
import com.jaldezo.qrissdk.ui.qrtransactiondetailnew.component.QrTransactionDetailPaymentAdapter
import com.jaldezo.qrissdk.ui.qrtransactiondetailnew.viewdata.QrTransactionDetailPaymentViewData
import kotlinx.coroutines.Dispatchers
import okhttp3.RequestBody
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import retrofit2.Response
import unnamed.CacheAuth
import unnamed.InvalidTokenException
import unnamed.QrisApi
import unnamed.QrisRepository
import unnamed.RetryOtpResponse
import unnamed.SharedPreferenceFactory
import java.net.SocketTimeoutException

@RunWith(RobolectricTestRunner::class)
class QrisTransactionDetailFragmentTest {

    /** The QRIS API at the Retrofit interface: only the transaction-detail call answers. */
    private class FakeQrisApi(val answer: () -> QrTransactionDetailNewResponse) : QrisApi {
        /**
         * Records each token the screen asks for, in call order, so a test can check for exactly
         * one fetch with the expected token.
         */
        val tokens = mutableListOf<String>()
        override suspend fun getTransactionDetail(transactionToken: String): Response<QrTransactionDetailNewResponse> {
            tokens += transactionToken
            // answer runs on every call. A case whose answer throws therefore makes the API call
            // itself fail, the way a network or auth error would.
            return Response.success(answer())
        }
        /**
         * Every other endpoint throws, so if the screen calls anything else the test fails instead
         * of getting a made-up reply.
         */
        override suspend fun postInquiry(data: RequestBody): Response<QrInquiryResponse> = error("not used")
        override suspend fun createTransaction(data: QrTransactionRequest): Response<QrTransactionResponse> = error("not used")
        override suspend fun submitTransactionOtp(otpId: Int, data: QrTransactionOtpRequest): Response<QrTransactionOtpResponse> = error("not used")
        override suspend fun getPaylaterMethodInquiry(transactionToken: String, amount: Double): Response<QrPaylaterMethodInquiryResponse> = error("not used")
        override suspend fun getInquiryOtps(inquiryId: Int): Response<RetryOtpResponse> = error("not used")
        override suspend fun payWithPaylater(id: Int): Response<QrTransactionResponse> = error("not used")
        override suspend fun getCobrandFeatures(): Response<CobrandFeaturesResponse> = error("not used")
        override suspend fun generateQrCpm(data: QrisCpmRequestDto): Response<QrisCpmDto> = error("not used")
    }

    /**
     * Builds a one-item response whose status varies per case. details defaults to two rows; an
     * empty list is one of the failure cases below.
     */
    private fun transaction(
        status: Status,
        details: List<AdditionalData> = listOf(
            AdditionalData("Merchant", "Warung Stand-in", "merchantName"),
            AdditionalData("No. Referensi", "REF-0001", "referenceNumber")
        )
    ) = QrTransactionDetailNewResponse(
        content = listOf(
            Content(
                title = "Pembayaran QRIS", datetime = "01 Mei 2024 13:45", amount = 150000.0,
                amountFormatted = "Rp150.000", statusTitle = "Berhasil", status = status,
                detailAdditionalData = details,
                paymentMethods = listOf(AdditionalDataPaymentMethod("BALANCE", "Jaldezo", "Rp150.000"))
            )
        )
    )

    @Before
    fun setUp() {
        // the repository's other client is built from the SIT base URL
        JaldeZoQris.setup("sdk-token", JaldeZoQris.Build.SIT)
        // what the scanner kept from the inquiry of the transaction just paid
        JaldeZoQris.SdkConfig.extraValue = "trx-token-1"
    }

    /** Opens the screen as "See detail" does, its view model made by the screen's factory over [api]. */
    private fun open(api: QrisApi): Pair<JaldeZoSdkMainActivity, androidx.navigation.NavController> {
        // Dispatchers.Main keeps the repository's work on the main looper, which the test drives
        // with idleMainLooper.
        val repository = QrisRepository(qrClient = api, dispatcher = Dispatchers.Main)
        // The callback fires for every fragment the activity creates but acts only on the detail
        // screen.
        val activity = SdkActivityHost.start(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentCreated(fm: FragmentManager, f: Fragment, savedInstanceState: Bundle?) {
                if (f is QrisTransactionDetailFragment) {
                    val cacheAuth = CacheAuth(sharedPreferenceFactory = SharedPreferenceFactory(f.requireContext()))
                    // Creating the view model here puts it into the fragment's ViewModelStore. A
                    // later lookup of the same class on that fragment then returns this instance
                    // over the fake repository.
                    ViewModelProvider(f, QrisTransactionDetailViewModelFactory(repository, cacheAuth))[
                        QrisTransactionDetailViewModel::class.java]
                }
            }
        })
        val nav = SdkActivityHost.navController(activity)
        // The argument and SdkConfig.extraValue both carry trx-token-1, so that is the token the
        // fake API records whichever source the screen reads.
        nav.navigate(R.id.qrisTransactionDetailFragment, bundleOf("token_transaction" to "trx-token-1"))
        ShadowLooper.idleMainLooper()
        return activity to nav
    }

    @Test
    fun paidTransactionShowsItsReceiptSharesItAndBackReportsDetail() {
        val api = FakeQrisApi { transaction(Status.SUCCESS) }
        val (activity, nav) = open(api)

        // One entry only: the screen fetches once when it opens.
        assertEquals(listOf("trx-token-1"), api.tokens)
        // The loading overlay is hidden once the answer has been rendered.
        assertEquals(View.GONE, activity.findViewById<View>(R.id.flLoading).visibility)
        assertEquals("Pembayaran QRIS", activity.findViewById<TextView>(R.id.labelTitle).text.toString())
        assertEquals("Rp150.000", activity.findViewById<TextView>(R.id.labelAmount).text.toString())
        val status = activity.findViewById<TextView>(R.id.labelStatus)
        assertEquals("Berhasil", status.text.toString())
        assertEquals(ContextCompat.getColor(activity, R.color.jaldezo_sdk_trx_status_approve), status.currentTextColor)
        val details = activity.findViewById<RecyclerView>(R.id.rvDetails)
        // The two rows come from the default details, and the second row holds the reference
        // value.
        assertEquals(2, details.adapter!!.itemCount)
        assertEquals("REF-0001", details.getChildAt(1).findViewById<TextView>(R.id.labelValue).text.toString())
        val payment = activity.findViewById<RecyclerView>(R.id.rvPaymentDetails).getChildAt(0)
        assertEquals("Jaldezo", payment.findViewById<TextView>(R.id.tv_title).text.toString())
        assertEquals("Rp150.000", payment.findViewById<TextView>(R.id.tv_total).text.toString())
        // loaded again, the rows are replaced
        val payments = activity.findViewById<RecyclerView>(R.id.rvPaymentDetails)
        (payments.adapter as QrTransactionDetailPaymentAdapter).reloadData(
            listOf(QrTransactionDetailPaymentViewData(TransactionDetailPaymentMethod.BALANCE, "Jaldezo", "Rp150.000")))
        ShadowLooper.idleMainLooper()
        // childCount counts laid-out rows, so 1 after reloading one item means the earlier row was
        // replaced rather than added to.
        assertEquals(1, payments.childCount)

        activity.findViewById<View>(R.id.btnShare).performClick()
        SdkActivityHost.assertShareChooser(activity)

        // System back goes through the dispatcher and reports successDetail, as the older detail
        // screen's toolbar does.
        activity.onBackPressedDispatcher.onBackPressed()
        SdkActivityHost.assertBackAtScanner(nav, "successDetail")
    }

    @Test
    fun voidOrNoDataFailPendingProcessingOrTimeoutAreProcessingAnInvalidTokenIsUnauthorized() {
        // Each pair is the expected result name and the fake API's behaviour. A SUCCESS status
        // alone is not enough: the same status with no detail rows counts as failed.
        val cases = listOf<Pair<String, () -> QrTransactionDetailNewResponse>>(
            "failed" to { transaction(Status.VOID) },
            "failed" to { transaction(Status.SUCCESS, details = emptyList()) },
            "processing" to { transaction(Status.PENDING) },
            "processing" to { transaction(Status.PROCESSING) },
            "processing" to { throw SocketTimeoutException() },
            "unauthorized" to { throw InvalidTokenException("401") }
        )
        for ((callback, answer) in cases) {
            // Each case gets its own activity and its own fake API, built over the same setUp
            // configuration.
            val (_, nav) = open(FakeQrisApi(answer))
            SdkActivityHost.assertBackAtScanner(nav, callback)
        }
    }
}
