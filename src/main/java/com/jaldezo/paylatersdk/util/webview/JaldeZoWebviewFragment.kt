/*
 * Base screen that hosts a WebView with JavaScript enabled, opens url and passes close messages
 * from the page back to Kotlin. initComponent configures the settings and toolbar, then calls
 * setupWebview. That registers the JsListener bridge and sets a WebViewClient which injects a
 * message listener when each page starts and finishes. The WebChromeClient grants permission
 * requests only to the loaded page's origin and hands file choosing to subclasses. Subclasses
 * supply the views, title and url, react through the open hooks, and must call super in @CallSuper
 * overrides.
 */
package com.jaldezo.paylatersdk.util.webview

import android.net.Uri
import android.os.Build
import android.webkit.JavascriptInterface
import android.webkit.PermissionRequest
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebChromeClient.FileChooserParams
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.graphics.Bitmap

import androidx.annotation.CallSuper
import androidx.annotation.RequiresApi
import androidx.navigation.fragment.findNavController

import com.jaldezo.loprosdk.component.JaldezoSdkCompToolbar

import unnamed.BaseFragment

abstract class JaldeZoWebviewFragment(layoutId: Int) : BaseFragment(layoutId) {

    abstract val toolbar: JaldezoSdkCompToolbar

    abstract val title: String

    abstract val webviewView: WebView

    abstract val url: String

    @CallSuper
    override fun initComponent() {
        webviewView.apply {
            settings.apply {
                javaScriptEnabled = true
                allowContentAccess = true
                useWideViewPort = true
                loadWithOverviewMode = true
                javaScriptCanOpenWindowsAutomatically = true
                cacheMode = WebSettings.LOAD_CACHE_ELSE_NETWORK
                domStorageEnabled = true
                pluginState = WebSettings.PluginState.ON
            }
            // Clears the cache after choosing LOAD_CACHE_ELSE_NETWORK, so the first load fetches
            // from the network and only later loads reuse cached files.
            clearCache(true)
        }
        toolbar.apply {
            title = this@JaldeZoWebviewFragment.title
        }
        setupWebview()
    }

    @CallSuper
    override fun initEventListener() {
        toolbar.apply {
            // Steps back through the page history first and leaves the screen only when the
            // WebView has no history left.
            setClickListener {
                if (webviewView.canGoBack()) {
                    webviewView.goBack()
                } else {
                    findNavController().popBackStack()
                }
            }
        }
    }

    @CallSuper
    override fun loadData() {
        // The bridge is visible only to pages loaded after addJavascriptInterface, so setupWebview
        // must already have run when this loads url.
        webviewView.loadUrl(url)
    }

    @CallSuper
    open fun setupWebview() {
        setupWebviewClient()
        setupWebchromeClient()
    }

    @CallSuper
    open fun setupJsListener() {
        webviewView.addJavascriptInterface(object : WebviewJavascriptListener {
            @JavascriptInterface
            override fun receiveClose(data: String): Boolean {
                // data is the JSON string of event.data, so a message such as {"action":"close"}
                // passes this substring check. Any other message is ignored but still returns
                // true.
                if (data.contains("close")) {
                    // Runs on a WebView background thread, not the main thread, so overrides that
                    // touch views must switch threads.
                    onReceiveClose(data)
                }
                return true
            }
        }, "JsListener")
    }

    @CallSuper
    open fun setupWebviewClient() {
        setupJsListener()
        webviewView.webViewClient = object : WebViewClient() {
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                // Forwards every message event on the parent window to the bridge as a JSON
                // string. The bridge name must match the "JsListener" registration. The flag keeps
                // this and onPageFinished from adding the listener twice to one document.
                view!!.loadUrl("javascript:(function() { " +
                        "   if (window.jsListenerAdded) return; window.jsListenerAdded = true;" +
                        "   window.parent.addEventListener ('message', function(event) { " +
                        "       JsListener.receiveClose(JSON.stringify(event.data));" +
                        "});" +
                        "})()")
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                // Runs the same script again. If onPageStarted's copy already set the flag on this
                // document it returns at once; otherwise the listener is added now.
                view!!.loadUrl("javascript:(function() { " +
                        "   if (window.jsListenerAdded) return; window.jsListenerAdded = true;" +
                        "   window.parent.addEventListener ('message', function(event) { " +
                        "       JsListener.receiveClose(JSON.stringify(event.data));" +
                        "});" +
                        "})()")
            }
        }
    }

    @CallSuper
    open fun setupWebchromeClient() {
        webviewView.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView?, newProgress: Int) {}

            @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
            override fun onPermissionRequest(request: PermissionRequest) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    if (isLoadedOrigin(request.origin)) {
                        request.grant(request.resources)
                    } else {
                        request.deny()
                    }
                }
            }

            @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
            override fun onShowFileChooser(
                webView: WebView?,
                filePathCallback: ValueCallback<Array<Uri>>,
                fileChooserParams: FileChooserParams
            ): Boolean {
                onRequestShowFileChooser(
                    webview = webView,
                    filePathCallback = filePathCallback,
                    fileChooserParams = fileChooserParams
                )
                // Returning true tells the WebView the app owns filePathCallback. Overrides of
                // onRequestShowFileChooser must therefore call onReceiveValue, passing null on
                // cancel, or the page gets no further chooser.
                return true
            }
        }
    }

    /**
     * Returns false for a null origin. It compares scheme and host ignoring case and port exactly.
     * Uri gives -1 for an absent port, so an origin with an explicit port is refused when url
     * names none, even if that port is the scheme's default.
     */
    private fun isLoadedOrigin(origin: Uri?): Boolean {
        val base = Uri.parse(url)
        return origin != null &&
            origin.scheme.equals(base.scheme, ignoreCase = true) &&
            origin.host.equals(base.host, ignoreCase = true) &&
            origin.port == base.port
    }

    open fun onReceiveClose(jsonData: String) {}

    @CallSuper
    open fun onRequestShowFileChooser(
        webview: WebView?,
        filePathCallback: ValueCallback<Array<Uri>>,
        fileChooserParams: FileChooserParams
    ) {}
}
