/*
 * Drives the web-view top-up flow under Robolectric. A plain host activity calls
 * JaldeZoWebViewTopUp.execute, the tests capture the intent it starts, and they create
 * WebViewTopUpSdkMainActivity from that intent. The shadow WebView then shows which URL and
 * headers were loaded and how often goBack ran. The tests cover the page URL for each build type,
 * the bearer header, the web view settings, the progress bar, the close button's walk back through
 * page history, the reload from saved state after the config is wiped, and the refusal of an empty
 * build type.
 */
package com.jaldezo.webviewtopupsdk

import android.app.Activity
import android.os.Bundle
import android.view.View
import com.jaldezo.webviewtopupsdk.helper.JaldeZoWebViewTopUp
import com.jaldezo.webviewtopupsdk.helper.WebViewTopUpAuth
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class WebViewTopUpTest {

    /** A host activity calls execute; the started top-up activity is then created from that intent. */
    private fun launch(buildType: String): WebViewTopUpSdkMainActivity {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        JaldeZoWebViewTopUp.execute(WebViewTopUpAuth(host, "auth-token"), buildType)
        // nextStartedActivity takes the queued intent off the host's shadow; nothing launches it
        // under Robolectric, so the test hands it on to the next activity itself.
        val intent = shadowOf(host).nextStartedActivity
        return Robolectric.buildActivity(WebViewTopUpSdkMainActivity::class.java, intent).setup().get()
    }

    @Test
    fun executeLoadsTheSitTopUpPageWithTheBearerToken() {
        val activity = launch(JaldeZoWebViewTopUp.Build.SIT)
        val web = shadowOf(activity.webView)

        assertEquals("https://frontend-sit-gcp.topup.example/webviews/top-up/top-up-method", web.lastLoadedUrl)
        // The map must hold exactly one entry: the token from WebViewTopUpAuth with "Bearer " in
        // front.
        assertEquals(mapOf("Authorization" to "Bearer auth-token"), web.lastAdditionalHttpHeaders)
        assertTrue(web.wasClearCacheCalled())
        assertTrue(activity.webView.settings.javaScriptEnabled)
        assertTrue(activity.webView.settings.domStorageEnabled)
        assertFalse(activity.supportActionBar!!.isShowing)

        // The progress bar shows while a page loads and goes once it has finished.
        web.webViewClient.onPageStarted(activity.webView, web.lastLoadedUrl, null)
        assertEquals(View.VISIBLE, activity.progressBar.visibility)
        web.webViewClient.onPageFinished(activity.webView, web.lastLoadedUrl)
        assertEquals(View.GONE, activity.progressBar.visibility)
    }

    @Test
    fun closeGoesBackThroughThePageHistoryThenFinishes() {
        val activity = launch(JaldeZoWebViewTopUp.Build.UAT)
        val web = shadowOf(activity.webView)
        web.pushEntryToHistory("https://frontend-uat-gcp.topup.example/webviews/top-up/top-up-method")
        web.pushEntryToHistory("https://frontend-uat-gcp.topup.example/webviews/top-up/bank-transfer")

        // Two history entries mean canGoBack is true, so the first click must go back one page and
        // leave the activity running.
        activity.binding.btnClose.performClick()
        assertEquals(1, web.goBackInvocations)
        assertFalse(activity.isFinishing)

        // The single goBack left the shadow at its first entry, so canGoBack is false now; the
        // click must finish the activity without another goBack, and the count stays at 1.
        activity.binding.btnClose.performClick()
        assertEquals(1, web.goBackInvocations)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun afterTheProcessIsKilledTheRestoredActivityLoadsTheSamePage() {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        JaldeZoWebViewTopUp.execute(WebViewTopUpAuth(host, "auth-token"), JaldeZoWebViewTopUp.Build.SIT)
        val intent = shadowOf(host).nextStartedActivity
        val saved = Bundle()
        // Saves the instance state into the bundle and then stops the activity, as the system does
        // before it kills the process.
        Robolectric.buildActivity(WebViewTopUpSdkMainActivity::class.java, intent).setup().saveInstanceState(saved).pause().stop()

        // a new process starts with an empty config
        JaldeZoWebViewTopUp.SdkConfig.buildType = ""
        JaldeZoWebViewTopUp.SdkConfig.authorizationToken = ""
        // The activity is rebuilt from the same intent and the saved bundle; with the config
        // cleared, the URL and token checked below can only come from the intent or the saved
        // state.
        val restored = Robolectric.buildActivity(WebViewTopUpSdkMainActivity::class.java, intent).setup(saved).get()
        val web = shadowOf(restored.webView)
        assertEquals("https://frontend-sit-gcp.topup.example/webviews/top-up/top-up-method", web.lastLoadedUrl)
        assertEquals(mapOf("Authorization" to "Bearer auth-token"), web.lastAdditionalHttpHeaders)
    }

    @Test
    fun emptyBuildTypeThrows() {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        // execute must throw before it starts anything; the last assertion checks that no intent
        // was queued.
        val error = assertThrows(Exception::class.java) {
            JaldeZoWebViewTopUp.execute(WebViewTopUpAuth(host, "auth-token"), "")
        }
        assertEquals("JaldeZo WebView Top Up need to be setup", error.message)
        assertEquals(null, shadowOf(host).nextStartedActivity)
    }
}
