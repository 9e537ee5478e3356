/*
 * Turns back and result-navigation requests into LiveData events that the screen observes.
 * requestGoBack chooses between stepping back in the WebView and leaving the screen, and
 * onRequestNavigateToResult signals the result screen. Both run in viewModelScope with
 * ErrorViewModel's exceptionHandler.
 */
package com.jaldezo.paylatersdk.util.webview

import androidx.annotation.CallSuper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.jaldezo.qrissdk.helper.data.EventData

import kotlinx.coroutines.launch

import unnamed.ErrorViewModel

open class JaldeZoWebviewViewModel : ErrorViewModel() {
    /**
     * Created lazily on first access, so the mutable and read-only properties share one instance.
     */
    private val mutableLiveRequestGoBackWebview by lazy { MutableLiveData<EventData<Unit>>() }
    val liveRequestGoBackWebview: LiveData<EventData<Unit>>
        get() = mutableLiveRequestGoBackWebview

    private val mutableLiveRequestGoBackScreen by lazy { MutableLiveData<EventData<Unit>>() }
    val liveRequestGoBackScreen: LiveData<EventData<Unit>>
        get() = mutableLiveRequestGoBackScreen

    private val mutableLiveNavigateToResult by lazy { MutableLiveData<EventData<Unit>>() }
    val liveNavigateToResult: LiveData<EventData<Unit>>
        get() = mutableLiveNavigateToResult

    @CallSuper
    fun requestGoBack(webviewCanGoBack: Boolean) {
        viewModelScope.launch(exceptionHandler) {
            if (webviewCanGoBack) {
                mutableLiveRequestGoBackWebview.value = EventData(
                    data = Unit
                )
            } else {
                mutableLiveRequestGoBackScreen.value = EventData(
                    data = Unit
                )
            }
        }
    }

    @CallSuper
    fun onRequestNavigateToResult() {
        viewModelScope.launch(exceptionHandler) {
            // Unlike the value assignments above, postValue defers delivery to a later main-thread
            // pass, so observers see the event after this coroutine returns.
            mutableLiveNavigateToResult.postValue(
                EventData(
                    data = Unit
                )
            )
        }
    }
}
