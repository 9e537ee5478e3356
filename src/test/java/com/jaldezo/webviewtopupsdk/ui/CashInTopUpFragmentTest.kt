/*
 * Hosts CashInTopUpFragment in a caller's own navigation graph, as an embedding app would. The
 * test checks that the fragment builds its page URL from the TopUpData stored through
 * JaldeZoQris.cacheAuth, and that system back first walks the web history and then pops the
 * screen. The data is stored before navigating because the URL is checked as soon as the fragment
 * appears. Because every navigation is a fragment transaction, the main looper is idled before the
 * test reads the result.
 */
package com.jaldezo.webviewtopupsdk.ui

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.navigation.createGraph
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.fragment
import com.jaldezo.qrissdk.helper.JaldeZoQris
import com.jaldezo.webviewtopupsdk.helper.TopUpData
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import unnamed.CacheAuth
import unnamed.SharedPreferenceFactory

@RunWith(RobolectricTestRunner::class)
class CashInTopUpFragmentTest {

    /** A caller's own activity and graph: a home screen, then the cash-in top-up screen. */
    class CallerActivity : AppCompatActivity() {
        lateinit var host: NavHostFragment

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            host = NavHostFragment()
            // commitNow attaches the host at once, so its navController exists when the graph is
            // set below.
            supportFragmentManager.beginTransaction().add(android.R.id.content, host)
                .setPrimaryNavigationFragment(host).commitNow()
            // The graph is built in code with string routes. The plain Fragment at "home" is the
            // start destination, so popping "cashIn" has somewhere to land.
            host.navController.graph = host.navController.createGraph(startDestination = "home") {
                fragment<Fragment>("home")
                fragment<CashInTopUpFragment>("cashIn")
            }
        }
    }

    @Test
    fun cashInPageIsFilledFromTheCallersTopUpDataAndBackGoesThroughHistoryThenPops() {
        val activity = Robolectric.buildActivity(CallerActivity::class.java).setup().get()
        // cacheAuth is replaced with one backed by this activity's shared preferences before the
        // top-up data is stored in it.
        JaldeZoQris.cacheAuth = CacheAuth(sharedPreferenceFactory = SharedPreferenceFactory(activity))
        JaldeZoQris.cacheAuth.setCashInData(TopUpData("081234567890", 2500000.0))

        val nav = activity.host.navController
        nav.navigate("cashIn")
        // navigate commits the fragment transaction asynchronously; idling the looper lets it run
        // so primaryNavigationFragment is the new screen.
        ShadowLooper.idleMainLooper()
        val fragment = activity.host.childFragmentManager.primaryNavigationFragment as CashInTopUpFragment
        val webView = fragment.requireView().findViewById<android.webkit.WebView>(com.jaldezo.qrissdk.R.id.webview)
        val web = shadowOf(webView)

        // The number becomes the account parameter, and 2500000.0 must appear as 2500000, with no
        // decimal part.
        assertEquals(
            "https://www.topup-provider.example/webviews/top-up/top-up-method?account=081234567890&topupbalancemaximal=2500000",
            web.lastLoadedUrl
        )

        // With a page behind the current one, back returns to it and the screen stays.
        web.pushEntryToHistory(web.lastLoadedUrl)
        web.pushEntryToHistory("https://www.topup-provider.example/webviews/top-up/virtual-account")
        // Back goes through the activity's dispatcher, so the fragment's handling has to take it
        // before the navigation pop does.
        activity.onBackPressedDispatcher.onBackPressed()
        assertEquals(1, web.goBackInvocations)
        assertEquals("cashIn", nav.currentDestination?.route)

        // With no history left, back pops the screen off the caller's graph.
        activity.onBackPressedDispatcher.onBackPressed()
        ShadowLooper.idleMainLooper()
        assertEquals(1, web.goBackInvocations)
        // goBackInvocations is still 1: with no history left, the second back popped the screen
        // instead of going back.
        assertEquals("home", nav.currentDestination?.route)

        // a page that finishes loading after the screen has gone changes nothing
        web.webViewClient.onPageFinished(webView, web.lastLoadedUrl)
    }
}
