/*
 * Backs a paylater webview screen by loading a QR transaction's detail and patching its status,
 * then publishing each outcome as EventData on LiveData. getTransactionPaymentQrDetail fetches the
 * detail through the repository and passes the body to handleTransactionDetail. That method either
 * flags a failed or pending lookup on liveGetDetailError or builds a header, an additional-data
 * list and payment methods into one bundle. patchTransaction runs a status coroutine on the
 * repository's dispatcher and publishes the response. Each launch has a CoroutineExceptionHandler
 * that routes timeouts, invalid tokens (liveInvalidToken, inherited from ErrorViewModel) and other
 * failures to separate streams.
 */
package com.jaldezo.qrissdk.ui.qrpaylaterwebview

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.jaldezo.qrissdk.client.dto.transaction.QrTransactionResponse
import com.jaldezo.qrissdk.client.dto.transactiondetail.QrTransactionDetailNewResponse
import com.jaldezo.qrissdk.client.dto.transactiondetail.Status
import com.jaldezo.qrissdk.helper.JaldeZoQris
import com.jaldezo.qrissdk.helper.data.EventData
import com.jaldezo.qrissdk.ui.qrconfirmation.QrConfirmationViewModel
import com.jaldezo.qrissdk.ui.qrtransactiondetailnew.viewdata.QrTransactionDetailHeaderViewData
import com.jaldezo.qrissdk.ui.qrtransactiondetailnew.viewdata.builder.QrTransactionDetailHeaderViewDataBuilder
import com.jaldezo.qrissdk.ui.qrtransactiondetailnew.viewdata.builder.QrTransactionDetailListAndPaymentViewDataBuilder
import unnamed.ErrorViewModel
import unnamed.InvalidTokenException
import unnamed.QrPaymentRepository
import unnamed.QrTransactionDetailData
import unnamed.QrTransactionStatusCoroutine
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.net.SocketTimeoutException

/**
 * The repository defaults to a new instance but can be passed in, so a different
 * QrPaymentRepository can be supplied.
 */
class QrPaylaterWebviewViewModel(
    private val qrService: QrPaymentRepository = QrPaymentRepository()
) : ErrorViewModel() {

    /**
     * Each stream is created lazily on first access, so observers and the handlers below share the
     * same instance.
     */
    val liveDataTransactionDetail by lazy {
        MutableLiveData<EventData<QrTransactionDetailData>>()
    }

    val liveDataTransaction by lazy {
        MutableLiveData<EventData<QrTransactionResponse>>()
    }

    val liveDataDetailTransaction by lazy {
        MutableLiveData<EventData<QrConfirmationViewModel.ViewDataBundle>>()
    }

    val liveGetDetailError by lazy {
        MutableLiveData<EventData<Boolean>>()
    }

    val liveErrorTransaction by lazy {
        MutableLiveData<EventData<String>>()
    }

    val livePINTimeout by lazy {
        MutableLiveData<EventData<String>>()
    }

    val liveOTPTimeout by lazy {
        MutableLiveData<EventData<String>>()
    }

    /**
     * Both the detail-fetch handler and the patch handler post here on SocketTimeoutException, so
     * a timeout on either call arrives on this one stream.
     */
    val livePATCHTimeout by lazy {
        MutableLiveData<EventData<String>>()
    }


    private val qrTransactionDetailHeaderViewDataBuilder by lazy {
        QrTransactionDetailHeaderViewDataBuilder()
    }

    private val qrTransactionDetailListAndPaymentViewDataBuilder by lazy {
        QrTransactionDetailListAndPaymentViewDataBuilder()
    }

    /**
     * A null exception message becomes an empty string.
     */
    val exceptionHandlerGetDetail = CoroutineExceptionHandler { _, throwable ->
        if (throwable is InvalidTokenException)
            liveInvalidToken.value = EventData()
        else
            liveGetDetailError.value = EventData(throwable.message.orEmpty())
    }

    /**
     * Timeouts are checked first, then invalid tokens; any other throwable posts its message to
     * liveErrorTransaction.
     */
    val exceptionHandlerTransaction = CoroutineExceptionHandler { _, throwable ->
        if (throwable is SocketTimeoutException)
            livePATCHTimeout.value = EventData(throwable.message.orEmpty())
        else if (throwable is InvalidTokenException)
            liveInvalidToken.value = EventData()
        else
            liveErrorTransaction.value = EventData(throwable.message.orEmpty())
    }

    /**
     * Holds the state last sent on liveGetDetailError: true means the transaction is still
     * pending, false means the lookup failed.
     */
    private var isTransactionProcessing: Boolean? = false

    private fun showTransactionGetDetailFailed() {
        isTransactionProcessing = false
        liveGetDetailError.value = EventData(data = isTransactionProcessing)
    }

    private fun showTransactionGetDetailProcessing() {
        isTransactionProcessing = true
        liveGetDetailError.value = EventData(data = isTransactionProcessing)

    }

    /**
     * Only the first content entry is inspected. For example, a VOID entry counts as failed even
     * with additional data, and a PENDING entry with additional data counts as processing.
     */
    private fun handleTransactionDetail(qrTransactionDetailResponse: QrTransactionDetailNewResponse?) {
        // Missing additional data or a voided transaction counts as a failed lookup
        if (qrTransactionDetailResponse?.content?.first()?.detailAdditionalData.isNullOrEmpty()
            || qrTransactionDetailResponse?.content?.first()?.status == Status.VOID) {
            showTransactionGetDetailFailed()
            return
        } else if (qrTransactionDetailResponse?.content?.first()?.status == Status.PENDING) {
            showTransactionGetDetailProcessing()
            return
        }
        // A null response or content makes the first check return early, so reaching this line
        // means the first entry has non-empty additional data.
        val qrTransactionDetailHeaderViewData: QrTransactionDetailHeaderViewData =
            qrTransactionDetailHeaderViewDataBuilder.from(
                qrTransactionDetailResponse!!
            )
        // Each additional-data entry maps to one detail row through the list builder.
        val qrTransactionDetailData = if (qrTransactionDetailResponse.content?.first()?.detailAdditionalData.isNullOrEmpty()) {
            emptyList()
        } else {
            qrTransactionDetailResponse.content?.first()?.detailAdditionalData!!.map {
                qrTransactionDetailListAndPaymentViewDataBuilder.toDetailAdditionalData(
                    it
                )
            }
        }
        // Each payment method maps one-to-one through the same builder.
        val paymentMethods = qrTransactionDetailResponse.content?.first()?.paymentMethods!!.map {
            qrTransactionDetailListAndPaymentViewDataBuilder.toPaymentMethod(it)
        }
        // The result reuses the confirmation screen's ViewDataBundle type: header, detail rows,
        // then payment methods.
        liveDataDetailTransaction.value = EventData(
            data = QrConfirmationViewModel.ViewDataBundle(
                qrTransactionDetailHeaderViewData,
                qrTransactionDetailData,
                paymentMethods
            )
        )
    }

    /**
     * The transaction id comes from the SDK config, not from a parameter. A null body reaches
     * handleTransactionDetail and is shown as a failed lookup.
     */
    fun getTransactionPaymentQrDetail() {
        viewModelScope.launch(exceptionHandlerGetDetailProcessingIfTimeout) {
            val transactionId = JaldeZoQris.SdkConfig.extraValue
            qrService.fetchTransactionDetail(transactionId).also {
                handleTransactionDetail(it.body())
            }
        }
    }

    /**
     * withContext runs the status coroutine on the repository's dispatcher and then resumes in
     * viewModelScope (main thread), so the LiveData value is set on the main thread.
     */
    fun patchTransaction(transactionId: Int) {
        viewModelScope.launch(exceptionHandlerTransaction) {
            val transactionResponse = withContext(
                qrService.resolveDispatcher(),
                QrTransactionStatusCoroutine(qrService, transactionId)
            )
            liveDataTransaction.value = EventData(data = transactionResponse.body())
        }
    }

    /**
     * The handler is initialized when the view model is constructed, so it already exists when
     * getTransactionPaymentQrDetail launches even though it is declared below. Timeouts go to
     * livePATCHTimeout and invalid tokens to liveInvalidToken. Any other error is shown as a
     * failed lookup.
     */
    private val exceptionHandlerGetDetailProcessingIfTimeout = CoroutineExceptionHandler { _, throwable ->
        if (throwable is SocketTimeoutException)
            livePATCHTimeout.value = EventData(throwable.message.orEmpty())
        else if (throwable is InvalidTokenException)
            liveInvalidToken.value = EventData()
        else if (throwable is SocketTimeoutException)
            showTransactionGetDetailProcessing()
        else
            showTransactionGetDetailFailed()
    }
}
