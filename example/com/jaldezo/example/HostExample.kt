/*
 * Runs three Robolectric tests. Each builds a small host activity that starts one SDK from its
 * onCreate, then builds that SDK's activity from the intent the host started, and prints the texts
 * the SDK screen shows. The qris and user tests call StandIn.start() first; topUp does not. The
 * qris test also grants the camera permission, waits for the scanner's features LiveData to hold a
 * value, taps back and prints whether the SDK activity is finishing. The user test instead drains
 * the main looper before reading the screen.
 */
package com.jaldezo.example

import android.Manifest
import android.app.Activity
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import com.jaldezo.qrissdk.JaldeZoSdkMainActivity
import com.jaldezo.qrissdk.SdkTestHost
import com.jaldezo.qrissdk.helper.EventType
import com.jaldezo.qrissdk.helper.JaldeZoQris
import com.jaldezo.qrissdk.helper.JaldeZoQrisListener
import com.jaldezo.qrissdk.helper.data.JaldeZoQrisAuth
import com.jaldezo.qrissdk.ui.qrscanner.QrScanViewModel
import com.jaldezo.usersdk.JaldeZoSdkUserMainActivity
import com.jaldezo.usersdk.helper.JaldeZoUser
import com.jaldezo.usersdk.helper.UserAuth
import com.jaldezo.webviewtopupsdk.WebViewTopUpSdkMainActivity
import com.jaldezo.webviewtopupsdk.helper.JaldeZoWebViewTopUp
import com.jaldezo.webviewtopupsdk.helper.WebViewTopUpAuth
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.StandIn

/**
 * The README's start: a host app opens the QRIS SDK (under Robolectric, against the backend
 * stand-in), prints what the SDK's first screen shows, taps its back button and prints the
 * listener's callbacks. The user and top-up SDKs start the same way from their own host activity.
 */
@RunWith(RobolectricTestRunner::class)
class HostExample {

    class HostActivity : Activity() {
        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            // setup is called before execute on every creation of the host, so the SDK is
            // configured before the auth object reaches it.
            JaldeZoQris.setup("standin-sdk-token", JaldeZoQris.Build.SIT, false, true)
            JaldeZoQris.execute(JaldeZoQrisAuth(this, "standin-auth-token", object : JaldeZoQrisListener {
                // Each callback only prints its own name, and onComplete also prints the
                // EventType, so the test output shows which outcome the SDK reported.
                override fun onComplete(type: EventType) = println("callback: onComplete($type)")
                override fun onFailed() = println("callback: onFailed")
                override fun onForbidden() = println("callback: onForbidden")
                override fun onCancel() = println("callback: onCancel")
                override fun onProcessing() = println("callback: onProcessing")
                override fun onShowHistory() = println("callback: onShowHistory")
                override fun onUnregisteredPaylaterAccount() = println("callback: onUnregisteredPaylaterAccount")
                override fun onPaylaterWrongPinAccountLocked() = println("callback: onPaylaterWrongPinAccountLocked")
            }))
        }
    }

    class UserHostActivity : Activity() {
        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            // The user SDK is started with the QRIS build constant, JaldeZoQris.Build.SIT, while
            // the top-up host passes its own JaldeZoWebViewTopUp.Build.
            JaldeZoUser.execute(UserAuth(this, "standin-auth-token"), JaldeZoQris.Build.SIT)
        }
    }

    class TopUpHostActivity : Activity() {
        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            JaldeZoWebViewTopUp.execute(WebViewTopUpAuth(this, "standin-auth-token"), JaldeZoWebViewTopUp.Build.SIT)
        }
    }

    /**
     * Walks the tree depth first in child order and collects the text of every shown TextView. A
     * view that is not shown prunes its whole subtree. An empty text falls back to the hint, and
     * blank results are dropped. Example: a shown layout holding a TextView "Scan" and an EditText
     * with empty text and hint "Amount" yields ["Scan", "Amount"].
     */
    private fun visibleTexts(view: View): List<String> = when {
        // isShown is false when this view or any ancestor is not visible, or when the view is not
        // attached.
        !view.isShown -> emptyList()
        view is TextView -> listOf(view.text.toString().ifEmpty { view.hint?.toString().orEmpty() }).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { visibleTexts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun qris() {
        StandIn.start()
        val host = Robolectric.buildActivity(HostActivity::class.java).also {
            // The permission is granted on the shadow application before setup() drives onCreate,
            // so it is already held when the SDK activity is created from the host's intent.
            shadowOf(it.get().application).grantPermissions(Manifest.permission.CAMERA)
        }.setup().get()
        // nextStartedActivity returns the intent the host launched during onCreate and removes it
        // from the shadow's queue. Building the SDK activity with it gives that activity the same
        // intent the host sent.
        val sdk = Robolectric.buildActivity(JaldeZoSdkMainActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        // The scanner shows "QR Saya" once its features answer is handled: wait for that, 20 s at most.
        val navHost = sdk.supportFragmentManager.findFragmentById(com.jaldezo.qrissdk.R.id.navHostFragment) as NavHostFragment
        // primaryNavigationFragment is the nav host's current destination. The `!!` throws if none
        // is set yet. Asking ViewModelProvider for QrScanViewModel on that owner returns the
        // instance already stored there.
        val features = ViewModelProvider(navHost.childFragmentManager.primaryNavigationFragment!!)[QrScanViewModel::class.java].liveDataCobrandFeatures
        SdkTestHost.waitFor(20, "the features answer") { features.value != null }
        println("SDK screen: " + visibleTexts(sdk.window.decorView).joinToString(" | "))
        sdk.findViewById<View>(com.jaldezo.qrissdk.R.id.btnBack).performClick()
        // isFinishing turns true once finish() has been called, so this prints whether the back
        // click closed the SDK activity.
        println("SDK finished: ${sdk.isFinishing}")
    }

    @Test
    fun user() {
        StandIn.start()
        val host = Robolectric.buildActivity(UserHostActivity::class.java).setup().get()
        val sdk = Robolectric.buildActivity(JaldeZoSdkUserMainActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        // Runs every task queued on the paused main looper, so work posted during creation
        // finishes before the screen is read.
        shadowOf(Looper.getMainLooper()).idle()
        println("User SDK screen: " + visibleTexts(sdk.window.decorView).joinToString(" | "))
    }

    @Test
    fun topUp() {
        val host = Robolectric.buildActivity(TopUpHostActivity::class.java).setup().get()
        val sdk = Robolectric.buildActivity(WebViewTopUpSdkMainActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        println("Top-up screen: " + visibleTexts(sdk.window.decorView).joinToString(" | "))
        // lastLoadedUrl is the URL of the most recent load the Robolectric shadow recorded on the
        // SDK's WebView.
        println("Top-up page: " + shadowOf(sdk.webView).lastLoadedUrl)
    }
}
