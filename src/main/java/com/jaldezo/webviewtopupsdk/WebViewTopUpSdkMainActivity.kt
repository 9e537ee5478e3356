/*
 * Hosts a full-screen web view that opens the top-up page for the environment and token held in
 * JaldeZoWebViewTopUp.SdkConfig. onCreate restores that config from saved state, builds the
 * layout, chooses the page from buildType and loads it with a bearer Authorization header.
 * onSaveInstanceState writes the same two values back. Back presses and the close button step
 * through web history before the activity closes.
 */
package com.jaldezo.webviewtopupsdk

import android.os.Bundle
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatActivity
import com.jaldezo.webviewtopupsdk.helper.JaldeZoWebViewTopUp
import unnamed.PageLoadWebViewClient
import unnamed.WebViewBinding

internal class WebViewTopUpSdkMainActivity : AppCompatActivity() {
    /**
     * These lateinit fields are assigned in onCreate, and reading them before that throws.
     */
    lateinit var binding: WebViewBinding
    lateinit var progressBar: ProgressBar
    lateinit var webView: WebView

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A process killed in the background comes back with an empty config; the saved state
        // holds what execute() set.
        savedInstanceState?.let {
            // These keys must match the ones written in onSaveInstanceState; a missing key becomes
            // an empty string rather than null.
            JaldeZoWebViewTopUp.SdkConfig.buildType = it.getString("buildType").orEmpty()
            JaldeZoWebViewTopUp.SdkConfig.authorizationToken = it.getString("authorizationToken").orEmpty()
        }

        binding = WebViewBinding.inflate(layoutInflater)

        setContentView(binding.root)
        // initToolbar reads binding.btnClose, so it must run after binding is inflated and set.
        initToolbar()

        progressBar = binding.pb
        webView = binding.wvTopUp

        val header = HashMap<String, String>()
        // The token is read after the restore above, so a recreated activity sends the same token
        // as before.
        header["Authorization"] = "Bearer ${JaldeZoWebViewTopUp.SdkConfig.authorizationToken}"

        // Top-up page for the configured environment
        var url = ""
        // Matching is exact and case-sensitive; only SIT, UAT and PROD select a page.
        when (JaldeZoWebViewTopUp.SdkConfig.buildType) {
            "SIT" -> {
                url = "https://frontend-sit-gcp.topup.example/webviews/top-up/top-up-method"
            }
            "UAT" -> {
                url = "https://frontend-uat-gcp.topup.example/webviews/top-up/top-up-method"
            }
            "PROD" -> {
                url = "https://frontend.topup.example/webviews/top-up/top-up-method"
            }
        }

        // Passing true also clears disk files, so each launch fetches the page again instead of
        // reusing stored content.
        webView.clearCache(true)

        webView.settings.apply {
            javaScriptEnabled = true
            allowContentAccess = true
            loadWithOverviewMode = true
            useWideViewPort = true
            javaScriptCanOpenWindowsAutomatically = true
            cacheMode = WebSettings.LOAD_DEFAULT
            domStorageEnabled = true
        }

        webView.run {
            this.webViewClient = PageLoadWebViewClient(activity = this@WebViewTopUpSdkMainActivity)
            // The header map goes with this request only; the client is set first so it sees this
            // page load.
            loadUrl(url, header)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("buildType", JaldeZoWebViewTopUp.SdkConfig.buildType)
        outState.putString("authorizationToken", JaldeZoWebViewTopUp.SdkConfig.authorizationToken)
    }

    override fun onBackPressed() {
        // Back steps through the web view's own history first; the activity handles it only when
        // no earlier page exists.
        if (webView.canGoBack()) {
            webView.goBack()
        } else {
            super.onBackPressed()
        }
    }

    private fun initToolbar() {
        supportActionBar!!.hide()

        // The close button reuses the back logic, so it also steps back through web pages before
        // closing.
        binding.btnClose.setOnClickListener {
            onBackPressed()
        }
    }
}
