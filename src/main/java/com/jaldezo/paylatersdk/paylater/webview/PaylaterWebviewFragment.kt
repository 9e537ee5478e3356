/*
 * Shows the paylater page in a WebView, supplying the base fragment with the toolbar and WebView
 * from the binding, the title from a string resource and the URL from the navigation arguments.
 * onResume and onPause keep the view model's foreground flag current. The view model's LiveData
 * events then drive the result: resultLiveData only requests a SUCCESS patch, and each of the
 * other six observers calls finishWith with a callback code.
 */
package com.jaldezo.paylatersdk.paylater.webview

import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.jaldezo.paylatersdk.paylater.ArgsData
import com.jaldezo.paylatersdk.paylater.CallbackCode
import com.jaldezo.paylatersdk.paylater.ModuleEvent
import com.jaldezo.paylatersdk.util.enums.TransactionStatus
import com.jaldezo.paylatersdk.util.webview.JaldeZoWebviewFragment
import com.jaldezo.qrissdk.R
import com.jaldezo.qrissdk.helper.data.EventObserver
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import unnamed.ErrorEventHandler
import unnamed.PaylaterWebviewFragmentArgs
import unnamed.PaylaterWebviewViewModel
import unnamed.TransactionStatusPoller
import unnamed.WebViewToolbarBinding
import unnamed.viewBinding

/**
 * The paylater partner's page. Its "close" message starts the status check: a transaction still
 * in process is patched, and the outcome goes back to the previous screen as "paylaterCallback".
 */
class PaylaterWebviewFragment : JaldeZoWebviewFragment(R.layout.module_fragment_paylater_webview) {
    private val binding by viewBinding(WebViewToolbarBinding::bind)
    private val viewModel: PaylaterWebviewViewModel by viewModels()
    private val args: PaylaterWebviewFragmentArgs by navArgs()

    override val toolbar get() = binding.toolbar
    override val title get() = getString(R.string.jaldezo_sdk_paylater_title)
    override val webviewView get() = binding.webView
    override val url get() = args.url

    override fun onResume() {
        super.onResume()
        // Set true after super.onResume, and cleared before super.onPause, so the flag reads true
        // only between those calls. successLiveData uses it to pick ON_SUCCESS_UPDATE_TRX or
        // ON_BACKGROUND_UPDATE_TRX.
        viewModel.updateOnForeground(true)
    }

    override fun onPause() {
        viewModel.updateOnForeground(false)
        super.onPause()
    }

    /**
     * Arrives on the WebView's bridge thread; the check runs on the main thread. A failed check
     * ends in progressLiveData.
     */
    override fun onReceiveClose(jsonData: String) {
        // The coroutine lives in the view model's scope, not the fragment's view lifecycle. Any
        // exception is passed to ErrorEventHandler with the view model.
        viewModel.viewModelScope.launch(ErrorEventHandler(CoroutineExceptionHandler, viewModel)) {
            TransactionStatusPoller(viewModel, args.transactionId.toInt(), args.referenceNumber).poll()
        }
    }

    override fun initObserver() {
        viewModel.resultLiveData.observe(viewLifecycleOwner, EventObserver {
            // This observer does not close the screen; it only asks the view model to patch the
            // transaction to SUCCESS, and closing is left to the observers below.
            viewModel.patchTransaction(args.transactionId.toInt(), TransactionStatus.SUCCESS.code)
        })
        // The close and progress paths finish without ArgsData; only the success and failure paths
        // pass a transaction id and amount.
        viewModel.closeLiveData.observe(viewLifecycleOwner, EventObserver {
            finishWith(ModuleEvent(CallbackCode.ON_OTHER_TRX_STATUS))
        })
        viewModel.progressLiveData.observe(viewLifecycleOwner, EventObserver {
            finishWith(ModuleEvent(CallbackCode.ON_ERROR_TRX_STATUS))
        })
        // A result delivered while the screen was away (it arrives before onResume) is reported
        // as a background update.
        viewModel.successLiveData.observe(viewLifecycleOwner, EventObserver {
            val code = if (viewModel.isOnForeground) CallbackCode.ON_SUCCESS_UPDATE_TRX else CallbackCode.ON_BACKGROUND_UPDATE_TRX
            // transactionId and amount are read with safe calls, so a null content still finishes,
            // with null fields and the SUCCESS code.
            finishWith(ModuleEvent(code, ArgsData(it.content?.transactionId, it.content?.amount, TransactionStatus.SUCCESS.code)))
        })
        viewModel.failureLiveData.observe(viewLifecycleOwner, EventObserver {
            // A failure is reported as pending, with the PENDING status code, not as an error.
            finishWith(ModuleEvent(CallbackCode.ON_PENDING_UPDATE_TRX,
                ArgsData(it.content?.transactionId, it.content?.amount, TransactionStatus.PENDING.code)))
        })
        viewModel.errorLiveData.observe(viewLifecycleOwner, EventObserver {
            finishWith(ModuleEvent(CallbackCode.ON_ERROR_UPDATE_TRX))
        })
        viewModel.exceptionLiveData.observe(viewLifecycleOwner, EventObserver {
            finishWith(ModuleEvent(CallbackCode.ON_ERROR_UPDATE_TRX))
        })
    }

    private fun finishWith(event: ModuleEvent) {
        // The value is stored before popping, so the previous destination finds it in its
        // SavedStateHandle when it returns. With no previous entry the value is dropped, but the
        // pop still runs.
        findNavController().previousBackStackEntry?.savedStateHandle?.set("paylaterCallback", event)
        findNavController().popBackStack()
    }
}
