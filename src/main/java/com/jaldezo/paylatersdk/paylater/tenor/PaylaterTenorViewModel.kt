/*
 * Fetches the tenor options for a paylater purchase and reports the outcome through three LiveData
 * streams, each value wrapped in EventData. getTenorList builds a request, runs the call on the
 * configured repository's dispatcher, and maps the response into view data. It then posts the
 * tenor list or a not-available signal, while the coroutine exception handler posts either a
 * timeout or a not-available signal. The tenor the user picks is kept in the SavedStateHandle, so
 * it can be restored when the ViewModel is recreated.
 */
package com.jaldezo.paylatersdk.paylater.tenor

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jaldezo.paylatersdk.paylater.tenor.viewdata.TenorItemViewData
import com.jaldezo.paylatersdk.paymentmethod.client.dto.TenorListRequest
import com.jaldezo.paylatersdk.paymentmethod.configuration.PaylaterConfiguration
import com.jaldezo.qrissdk.helper.data.EventData
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.TenorListCall

class PaylaterTenorViewModel(private val savedStateHandle: SavedStateHandle) : ViewModel() {

    private val _liveTenorList by lazy { MutableLiveData<EventData<List<TenorItemViewData>>>() }
    val liveTenorList: MutableLiveData<EventData<List<TenorItemViewData>>>
        get() = _liveTenorList
    private val _liveTenorNotAvailable by lazy { MutableLiveData<EventData<Unit>>() }
    val liveTenorNotAvailable: LiveData<EventData<Unit>>
        get() = _liveTenorNotAvailable
    private val _liveTimeout by lazy { MutableLiveData<EventData<Unit>>() }
    val liveTimeout: LiveData<EventData<Unit>>
        get() = _liveTimeout

    enum class SavedStateKey { SelectedTenor }

    // Restored from the saved state, falling back to an empty tenor
    var selectedTenor: TenorItemViewData =
        savedStateHandle.get<TenorItemViewData>(SavedStateKey.SelectedTenor.name) ?: TenorItemViewData.createEmpty()
        /**
         * Writes to the SavedStateHandle before updating the field, so a recreated ViewModel reads
         * the last selection back through the initializer above.
         */
        private set(value) {
            savedStateHandle.set(SavedStateKey.SelectedTenor.name, value)
            field = value
        }

    fun getTenorList(productCode: String, amount: Double, transType: String) {
        // Network failures are reported as a timeout, anything else as no tenor available
        val exceptionHandler = CoroutineExceptionHandler { _, throwable ->
            if (throwable is SocketTimeoutException || throwable is UnknownHostException) {
                _liveTimeout.value = EventData(content = Unit)
            } else {
                _liveTenorNotAvailable.value = EventData(content = Unit)
            }
        }

        // When no configuration or service mode is set, this is null, the call is skipped, and the
        // flow ends in the not-available signal.
        val repository = PaylaterConfiguration.config?.serviceMode?.getRepository()

        viewModelScope.launch(exceptionHandler) {
            // The amount is truncated, not rounded, before it is sent: 1500.75 becomes "1500".
            val retrofitRequest = TenorListRequest(
                phoneNumber = "jaldeZo",
                goodsCode = productCode,
                merchantCode = "",
                amount = amount.toInt().toString(),
                transType = transType,
            )
            val retrofitResult = repository?.let {
                // The call runs on the repository's dispatcher, then the result returns to
                // viewModelScope's main dispatcher, where setting LiveData values is allowed.
                withContext(it.dispatcher) {
                    TenorListCall(retrofitRequest).invoke()
                }
            }
            val tenors = retrofitResult?.body()?.content
            // An empty list is treated the same as a missing body or a skipped call.
            if (tenors.isNullOrEmpty()) {
                _liveTenorNotAvailable.value = EventData(content = Unit)
            } else {
                // Missing fields fall back to an empty string or 0.0 instead of dropping the item.
                val tenorList = tenors.map {
                    TenorItemViewData(
                        tenor = it.tenor ?: "",
                        value = it.valueTenor ?: "",
                        maxLimit = it.maxLimit ?: 0.0,
                        dueDate = it.dueDate ?: "",
                        totalAmount = it.totalAmount ?: 0.0,
                        adminFee = it.adminFee ?: 0.0,
                        totalLoan = it.totalLoan ?: 0.0,
                        loanPerMonth = it.loanPerMonth ?: 0.0,
                    )
                }
                _liveTenorList.value = EventData(content = tenorList)
            }
        }
    }

    /**
     * Goes through the private setter, so the choice is also saved.
     */
    fun onSelectedTenor(tenor: TenorItemViewData) {
        selectedTenor = tenor
    }
}
