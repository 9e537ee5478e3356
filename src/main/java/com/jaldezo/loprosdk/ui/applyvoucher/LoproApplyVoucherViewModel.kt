/*
 * Pages through a voucher inquiry, three items per request, and publishes each outcome as a
 * one-time EventData through LiveData. getVoucherList picks the page, hands fetching and mapping
 * to the two abstract methods a subclass implements, then stores the new page number in
 * SavedStateHandle so paging resumes after the view model is recreated. A reload goes to either
 * the empty-message stream or the reload stream, and a load-more goes to its own stream. A
 * separate event marks the last page, and coroutine failures go to the inherited exceptionHandler.
 */
package com.jaldezo.loprosdk.ui.applyvoucher

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.jaldezo.loprosdk.client.dto.VoucherInquiryRequest
import com.jaldezo.loprosdk.client.dto.VoucherInquiryResponse
import com.jaldezo.loprosdk.ui.applyvoucher.viewdata.LoproApplyVoucherViewData
import com.jaldezo.qrissdk.enums.PaymentMethod
import com.jaldezo.qrissdk.helper.data.EventData
import kotlinx.coroutines.launch
import unnamed.ErrorViewModel
import unnamed.CacheAuth

abstract class LoproApplyVoucherViewModel(
    private val savedStateHandle: SavedStateHandle = SavedStateHandle(),
    private val cacheAuth: CacheAuth
) : ErrorViewModel() {

    /**
     * Holds the last page already shown, read back from saved state and starting at 0 when none
     * was stored.
     */
    private var _page : Int = savedStateHandle.get(SavedStateKey.CurrentPage.name) ?: 0

    enum class SavedStateKey {
        CurrentPage
    }

    /**
     * Writes saved state and the field together so a restored value always matches the in-memory
     * page.
     */
    private fun setPage(value: Int){
        savedStateHandle.set(SavedStateKey.CurrentPage.name, value)
        _page = value
    }

    /**
     * For example, after a reload leaves _page at 0, a load-more asks for page 1.
     */
    private fun getNextLoadPage(reloadFromFirstPage: Boolean): Int {
        return if (reloadFromFirstPage) 0 else _page + 1
    }

    private fun setPageToZero() {
        setPage(0)
    }

    private fun incrementPageByOne() {
        setPage(_page + 1)
    }

    abstract suspend fun getVoucherResponseData(request: VoucherInquiryRequest): VoucherInquiryResponse
    abstract suspend fun getVoucherData(inquiryResponse: VoucherInquiryResponse): List<LoproApplyVoucherViewData>

    private val _liveLoadMoreVoucherResult: MutableLiveData<EventData<List<LoproApplyVoucherViewData>>> by lazy {
        MutableLiveData()
    }
    val liveLoadMoreVoucherResult: LiveData<EventData<List<LoproApplyVoucherViewData>>>
        get() = _liveLoadMoreVoucherResult

    private val _liveReloadVoucherResult: MutableLiveData<EventData<List<LoproApplyVoucherViewData>>> by lazy {
        MutableLiveData()
    }
    val liveReloadVoucherResult: LiveData<EventData<List<LoproApplyVoucherViewData>>>
        get() = _liveReloadVoucherResult

    private val _liveShowEmptyMessage: MutableLiveData<EventData<Unit>> by lazy {
        MutableLiveData()
    }


    val liveShowEmptyMessage: LiveData<EventData<Unit>>
        get() = _liveShowEmptyMessage

    private val _liveLastPage: MutableLiveData<EventData<Boolean>> by lazy {
        MutableLiveData()
    }

    val liveLastPage: LiveData<EventData<Boolean>>
        get() = _liveLastPage

    /**
     * The page counter changes only after both suspend calls return, so a failed request leaves it
     * unchanged and a retry asks for the same page.
     */
    fun getVoucherList(isReloadData: Boolean, merchantId: String, nns: String, totalPrice: Double, paymentCode: PaymentMethod) {
        viewModelScope.launch(exceptionHandler) {

            val request = VoucherInquiryRequest(
                page = getNextLoadPage(isReloadData),
                size = 3,
                merchantId = merchantId,
                nns = nns,
                totalPrice = totalPrice,
                paymentMethod = paymentCode
            )

            val response = getVoucherResponseData(request)
            val data = response.content

            val voucherResponse = getVoucherData(response)

            if (isReloadData) {
                setPageToZero()
                // Emptiness is judged on the raw response content, not on the mapped list.
                if (data.isEmpty()) {
                    _liveShowEmptyMessage.value = EventData(data = Unit)
                } else {
                    _liveReloadVoucherResult.value = EventData(data = voucherResponse)
                }
            } else {
                // The counter advances on every successful load-more, even when the page is empty.
                incrementPageByOne()
                _liveLoadMoreVoucherResult.value = EventData(data = voucherResponse)
            }

            // A null or false last flag emits nothing; no false event is ever sent.
            if (response.last == true) _liveLastPage.value = EventData(data = true)

        }

    }


}
