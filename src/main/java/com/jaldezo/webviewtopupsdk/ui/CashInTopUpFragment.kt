/*
 * Shows a web top-up page for the cached cash-in account in a WebView, with a progress bar until a
 * page finishes loading. initComponent binds the view, configures the WebView and routes system
 * back presses. initObserver builds the page address from the cached data and loads it. The
 * toolbar and system back both go through backTopUpView, which steps back through the web history
 * before leaving the screen.
 */
package com.jaldezo.webviewtopupsdk.ui

import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.addCallback
import androidx.lifecycle.Lifecycle
import androidx.navigation.fragment.findNavController
import com.jaldezo.qrissdk.R
import com.jaldezo.qrissdk.databinding.CashInTopUpFragmentBinding
import com.jaldezo.qrissdk.helper.JaldeZoQris
import unnamed.BaseFragment
import unnamed.setVisibleOrGone as setVisible

class CashInTopUpFragment : BaseFragment(R.layout.cash_in_top_up_fragment) {

    private lateinit var binding: CashInTopUpFragmentBinding

    // Filled with the account and the maximal top-up balance
    private var crafterTopUp = "https://www.topup-provider.example/webviews/top-up/top-up-method?account=%s&topupbalancemaximal=%.0f"

    override fun initComponent() {
        // Must be set here before the listener and observer setup run, since they read binding
        // without a check.
        binding = CashInTopUpFragmentBinding.bind(requireView())

        binding.webview.run {
            settings.run {
                javaScriptEnabled = true
                setSupportMultipleWindows(false)
                setSupportZoom(false)
                javaScriptCanOpenWindowsAutomatically = false
                // Serves cached resources even when stale and goes to the network only on a cache
                // miss.
                cacheMode = WebSettings.LOAD_CACHE_ELSE_NETWORK
            }

            webViewClient = object : WebViewClient() {

                override fun onPageFinished(view: WebView?, url: String?) {
                    // Skips the toggle once the view is destroyed; its lifecycle owner is null then.
                    if (viewLifecycleOwnerLiveData.value?.lifecycle?.currentState?.isAtLeast(Lifecycle.State.INITIALIZED) == true) {
                        binding.pbLoading.setVisible(false)
                        binding.webview.setVisible(true)
                    }
                }
            }
        }

        // Bound to the view lifecycle, so the callback is dropped when the view is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            backTopUpView()
        }
    }

    override fun initEventListener() {
        binding.run {
            toolbar.setClickListener {
                backTopUpView()
            }
        }
    }

    override fun initObserver() {
        // %.0f rounds the balance to a whole number, so 250000.6 becomes 250001; with no cached
        // data, both slots print null.
        val finalUrl = String.format(
            crafterTopUp,
            JaldeZoQris.cacheAuth.getCashInData()?.account,
            JaldeZoQris.cacheAuth.getCashInData()?.topUpBalanceMaximal
        )

        binding.webview.loadUrl(finalUrl)
    }

    private fun backTopUpView() {
        if (binding.webview.canGoBack()) {
            binding.webview.goBack()
        } else {
            findNavController().popBackStack()
        }
    }
}
