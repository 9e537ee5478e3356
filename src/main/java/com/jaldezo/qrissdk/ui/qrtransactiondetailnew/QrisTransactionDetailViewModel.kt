/*
 * Fetches one QR transaction's detail and publishes either a ready-to-display bundle or an error
 * flag. getTransactionQrDetail starts a coroutine in viewModelScope, fetches through the
 * repository and hands the body to handleTransactionDetail. Any thrown exception goes to the
 * exception handler instead. Each outcome ends as an EventData on liveDataDetailTransaction, on
 * liveGetDetailError, or on the inherited liveInvalidToken.
 */
package com.jaldezo.qrissdk.ui.qrtransactiondetailnew

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.jaldezo.qrissdk.client.dto.transactiondetail.QrTransactionDetailNewResponse
import com.jaldezo.qrissdk.client.dto.transactiondetail.Status
import com.jaldezo.qrissdk.helper.JaldeZoQris
import com.jaldezo.qrissdk.helper.data.EventData
import com.jaldezo.qrissdk.ui.qrconfirmation.QrConfirmationViewModel.ViewDataBundle
import com.jaldezo.qrissdk.ui.qrtransactiondetailnew.viewdata.builder.QrTransactionDetailHeaderViewDataBuilder
import com.jaldezo.qrissdk.ui.qrtransactiondetailnew.viewdata.builder.QrTransactionDetailListAndPaymentViewDataBuilder
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import unnamed.CacheAuth
import unnamed.ErrorViewModel
import unnamed.InvalidTokenException
import unnamed.QrisRepository
import java.net.SocketTimeoutException

class QrisTransactionDetailViewModel(
    private val qrService: QrisRepository = QrisRepository(),
    private val cacheAuth: CacheAuth
) : ErrorViewModel() {

    val liveDataDetailTransaction: MutableLiveData<EventData<ViewDataBundle?>> by lazy {
        MutableLiveData<EventData<ViewDataBundle?>>()
    }

    val liveGetDetailError: MutableLiveData<EventData<Boolean?>> by lazy {
        MutableLiveData<EventData<Boolean?>>()
    }

    /**
     * Only the two show methods touch this, each setting it immediately before emitting it. It
     * therefore always matches the last error flag sent.
     */
    private var isTransactionProcessing: Boolean? = false

    private val qrTransactionDetailHeaderViewDataBuilder by lazy {
        QrTransactionDetailHeaderViewDataBuilder()
    }

    private val qrTransactionDetailListAndPaymentViewDataBuilder by lazy {
        QrTransactionDetailListAndPaymentViewDataBuilder()
    }

    // A timeout is treated as a still-processing transaction rather than a failure
    private val exceptionHandlerGetDetailProcessingIfTimeout =
        CoroutineExceptionHandler { coroutineContext, throwable ->
            when (throwable) {
                is InvalidTokenException -> liveInvalidToken.value = EventData()
                is SocketTimeoutException -> showTransactionGetDetailProcessing()
                else -> showTransactionGetDetailFailed()
            }
        }

    /**
     * Emits false, which tells observers that the lookup failed;
     * showTransactionGetDetailProcessing emits true on the same LiveData. Both use value rather
     * than postValue, so they must run on the main thread, which viewModelScope's dispatcher
     * provides.
     */
    internal fun showTransactionGetDetailFailed() {
        isTransactionProcessing = false
        liveGetDetailError.value = EventData(data = isTransactionProcessing)
    }

    internal fun showTransactionGetDetailProcessing() {
        isTransactionProcessing = true
        liveGetDetailError.value = EventData(data = isTransactionProcessing)
    }

    /**
     * The decision runs in this order. VOID status or no additional data reports a failure.
     * Otherwise, PENDING or PROCESSING reports that the transaction is still processing. Any other
     * status builds the header from the whole response, maps each additional-data entry and each
     * payment method, and emits all three as one ViewDataBundle.
     */
    private fun handleTransactionDetail(data: QrTransactionDetailNewResponse?) {
        // An empty list is turned into null so the next check treats empty and absent alike.
        val additionalDataList = if (data?.content?.first()?.detailAdditionalData.isNullOrEmpty()){
            null
        } else {
            data?.content?.first()?.detailAdditionalData
        }
        val transactionStatus = data?.content?.first()?.status
        // Checked before PENDING and PROCESSING, so a pending transaction with no additional data
        // is shown as failed rather than processing.
        if (additionalDataList.isNullOrEmpty() || transactionStatus == Status.VOID) {
            showTransactionGetDetailFailed()
        } else {
            if (transactionStatus == Status.PENDING || transactionStatus == Status.PROCESSING) {
                showTransactionGetDetailProcessing()
            } else {
                val transactionDetail =
                    qrTransactionDetailHeaderViewDataBuilder.from(data!!)
                val list = if (additionalDataList.isEmpty()) emptyList()
                else additionalDataList.map(
                    qrTransactionDetailListAndPaymentViewDataBuilder::toDetailAdditionalData
                )
                val payment = data.content?.first()?.paymentMethods!!.map(
                    qrTransactionDetailListAndPaymentViewDataBuilder::toPaymentMethod
                )
                liveDataDetailTransaction.value = EventData(
                    data = ViewDataBundle(transactionDetail, list, payment)
                )
            }
        }
    }

    fun getTransactionQrDetail() {
        // Exceptions thrown by the fetch or by handleTransactionDetail reach the handler given
        // here instead of crashing, because launch routes uncaught exceptions to the
        // CoroutineExceptionHandler in its context.
        viewModelScope.launch(exceptionHandlerGetDetailProcessingIfTimeout) {
            val response = qrService.fetchTransactionDetail(JaldeZoQris.SdkConfig.extraValue)
            // A null body leaves the additional data null, so handleTransactionDetail reports a
            // failure.
            handleTransactionDetail(response.body())
        }
    }
}
