/*
 * Runs the QR scan payment flow and its feature-flag lookup. requestInquiryQr sends the raw QR
 * text to an inquiry call on the repository's dispatcher, maps the response into InquiryViewData,
 * stores its token in JaldeZoQris.sdkConfig, and posts it to one LiveData channel chosen by the
 * adjust-amount flag, the amount limit and the paylater config. requestCobrandFeatures fetches
 * feature entries, writes them into global JaldeZoQris flags, and only then signals
 * liveDataCobrandFeatures, so observers read flags that are already set. Each result is wrapped in
 * EventData.
 */
package com.jaldezo.qrissdk.ui.qrscanner

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.jaldezo.qrissdk.R
import com.jaldezo.qrissdk.enums.CobrandFeatureStatus
import com.jaldezo.qrissdk.enums.CobrandFeatures
import com.jaldezo.qrissdk.enums.PaymentMethod
import com.jaldezo.qrissdk.helper.JaldeZoQris
import com.jaldezo.qrissdk.helper.data.EventData
import com.jaldezo.qrissdk.ui.qrscanner.viewdata.DialogPopUpViewData
import com.jaldezo.qrissdk.ui.qrscanner.viewdata.InquiryViewData
import com.jaldezo.qrissdk.ui.qrscanner.viewdata.QrData
import com.jaldezo.qrissdk.ui.qrscanner.viewdata.QrMerchant
import com.jaldezo.qrissdk.ui.qrscanner.viewdata.QrTip
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.CobrandFeaturesCoroutine
import unnamed.ErrorViewModel
import unnamed.InvalidTokenException
import unnamed.PostInquiryCoroutine
import unnamed.ApLogAnalytic
import unnamed.CacheAuth
import unnamed.QrisRepository

/**
 * exceptionHandler and liveInvalidToken are not declared here, so they come from ErrorViewModel;
 * the inquiry flow relies on the inherited handler.
 */
class QrScanViewModel(
    private val qrService: QrisRepository = QrisRepository(),
    private val cacheAuth: CacheAuth,
    private val apLogAnalytic: ApLogAnalytic
) : ErrorViewModel() {

    fun sendAnalyticsQris(eventName: String) = apLogAnalytic.logEvent(eventName)

    fun sendAnalyticsQrisWithEventParameter(eventName: String, message: String) =
        apLogAnalytic.logEvent(eventName, mapOf("message" to message))

    /**
     * Only InvalidTokenException is acted on. Any other failure is swallowed, so
     * liveDataCobrandFeatures is not signalled and every flag keeps its previous value.
     */
    private val exceptionGetFeatures = CoroutineExceptionHandler { _, throwable ->
        when (throwable) {
            is InvalidTokenException -> {
                liveInvalidToken.value = EventData()
                return@CoroutineExceptionHandler
            }
        }
    }


    /**
     * Private mutable backing fields, exposed read-only through the getters below. Lazy creation
     * means each LiveData is built on first access, whether by a post or an observer.
     */
    private val _liveDataInquiry by lazy { MutableLiveData<EventData<InquiryViewData>>() }
    private val _liveDataInquiryWithPaylaterComponent by lazy { MutableLiveData<EventData<InquiryViewData>>() }

    /**
     * Unlike the two inquiry channels, these are public MutableLiveData, so code outside this
     * class can also set them.
     */
    val liveDataQrDynamicClassicLimit by lazy { MutableLiveData<EventData<DialogPopUpViewData>>() }
    val liveDataQrDynamicPreferedLimit by lazy { MutableLiveData<EventData<DialogPopUpViewData>>() }
    val liveDataInquiryAdjustAmount by lazy { MutableLiveData<EventData<InquiryViewData>>() }
    val liveDataCobrandFeatures by lazy { MutableLiveData<Unit>() }


    val liveDataInquiry: LiveData<EventData<InquiryViewData>>
        get() = _liveDataInquiry

    val liveDataInquiryWithPaylaterComponent: LiveData<EventData<InquiryViewData>>
        get() = _liveDataInquiryWithPaylaterComponent

    private fun validateDynamicAmount(dataInquiry: InquiryViewData) {
        // The amount may equal the maximum: 2,000,000 against a maximum of 2,000,000 passes. A
        // null transactionAmount or maximumAmount throws, which launch routes to
        // exceptionHandler.
        if (dataInquiry.qrData.transactionAmount!! <= dataInquiry.maximumAmount!!) {
            // Exactly one of the two channels fires for an amount within the limit, chosen by the
            // global config flag.
            if (!JaldeZoQris.sdkConfig.paylaterComponentEnabled) {
                _liveDataInquiry.value = EventData(data = dataInquiry)
            } else {
                _liveDataInquiryWithPaylaterComponent.value = EventData(data = dataInquiry)
            }
        } else {
            // This is an exact double match. A maximum of 2,000,000.0 shows the Classic dialog.
            // Any other value, for example 5,000,000.0, falls to the second dialog with its fixed
            // 10,000,000 text.
            when (dataInquiry.maximumAmount!!) {
                2000000.0 -> {
                    liveDataQrDynamicClassicLimit.value = EventData(
                        data = DialogPopUpViewData(
                            "Melebihi Limit",
                            "Limit transaksi user Classic maximal Rp 2.000.000, upgrade dulu ke User Preferred yuk ",
                            R.drawable.jaldezo_sdk_illustration_rejected
                        )
                    )
                }
                else -> {
                    liveDataQrDynamicPreferedLimit.value = EventData(
                        data = DialogPopUpViewData(
                            "Melebihi Limit",
                            "Limit transaksi QRIS, maximal Rp 10.000.000",
                            R.drawable.jaldezo_sdk_illustration_rejected
                        )
                    )
                }
            }
        }
    }

    fun requestInquiryQr(rawQr: String) {
        viewModelScope.launch(exceptionHandler) {
            // The network call runs on the repository's dispatcher. Control then returns to
            // viewModelScope's main dispatcher, which is why the LiveData .value assignments below
            // are allowed.
            val response = withContext(qrService.resolveDispatcher()) { PostInquiryCoroutine(rawQr, qrService)() }
            // A null body throws here, the inherited exceptionHandler receives it, and no channel
            // is posted.
            val data = response.body()!!
            // Missing fields fall back to defaults: token "", amount 0.0, tip 0.0, id 0.
            // maximumAmount stays nullable, so validateDynamicAmount can still throw on it.
            val dataInquiry = InquiryViewData(
                transactionToken = data.transactionToken ?: "",
                adjustAmountAllowed = data.adjustAmountAllowed,
                qrData = QrData(
                    transactionAmount = data.qrInquiryQrisDto?.transactionAmount ?: 0.0,
                    merchant = QrMerchant(
                        data.qrInquiryQrisDto?.merchant?.merchantCity ?: "",
                        data.qrInquiryQrisDto?.merchant?.merchantName ?: "",
                        data.qrInquiryQrisDto?.merchant?.merchantId,
                        data.qrInquiryQrisDto?.merchant?.acquirerNns,
                        data.qrInquiryQrisDto?.merchant?.postalCode,
                        data.qrInquiryQrisDto?.merchant?.countryCode,
                        data.qrInquiryQrisDto?.merchant?.mpan,
                        data.qrInquiryQrisDto?.merchant?.acquirerName
                    ),
                    tip = QrTip(
                        data.qrInquiryQrisDto?.tip?.amount ?: 0.0,
                        data.qrInquiryQrisDto?.tip?.percentage ?: 0.0,
                        data.qrInquiryQrisDto?.tip?.type
                    ),
                ),
                paymentMethods = data.paymentMethods,
                id = data.id ?: 0,
                createdAt = data.createdAt,
                maximumAmount = data.maximumAmount,
            )

            // Keep the inquiry's transaction token in the SDK config
            JaldeZoQris.sdkConfig.extraValue = dataInquiry.transactionToken ?: ""

            // An adjustable amount skips the limit check entirely. For example, an inquiry with
            // amount 0.0 goes straight to the adjust-amount channel.
            if (dataInquiry.adjustAmountAllowed) {
                liveDataInquiryAdjustAmount.value = EventData(data = dataInquiry)
            } else {
                validateDynamicAmount(dataInquiry)
            }
        }
    }

    fun requestCobrandFeatures() {
        viewModelScope.launch(exceptionGetFeatures) {
            val response =
                withContext(qrService.resolveDispatcher()) { CobrandFeaturesCoroutine(qrService)() }
            // A null body or content throws into exceptionGetFeatures. An empty list clears only
            // paylaterOnUs and applyVoucherEnable; paylaterOffUs and qrisCpmEnable keep their
            // earlier values.
            if (response.body()?.content!!.isEmpty()) {
                JaldeZoQris.paylaterOnUs = false
                JaldeZoQris.applyVoucherEnable = false
            } else {
                // Only codes present in the list are updated, and unmatched codes are ignored. If
                // a code appears twice, the later entry decides its flag.
                response.body()!!.content!!.forEach {
                    // Entries are matched by comparing the code string with enum names. The
                    // voucher case uses PaymentMethod rather than CobrandFeatures.
                    when (it?.featureCode) {
                        CobrandFeatures.PAYLATER_ON_US.name -> {
                            if (it?.status == CobrandFeatureStatus.ACTIVE.name) {
                                JaldeZoQris.paylaterOnUs = true
                            } else {
                                JaldeZoQris.paylaterOnUs = false
                            }
                        }
                        CobrandFeatures.PAYLATER_OFF_US.name -> {
                            if (it?.status == CobrandFeatureStatus.ACTIVE.name) {
                                JaldeZoQris.paylaterOffUs = true
                            } else {
                                JaldeZoQris.paylaterOffUs = false
                            }
                        }
                        PaymentMethod.VOUCHER.name -> {
                            if (it?.status == CobrandFeatureStatus.ACTIVE.name) {
                                JaldeZoQris.applyVoucherEnable = true
                            } else {
                                JaldeZoQris.applyVoucherEnable = false
                            }
                        }
                        CobrandFeatures.QRIS_CPM.name -> {
                            // Same rule as the branches above, written as one expression: the flag
                            // is true only when the status equals ACTIVE's name, including when
                            // the status is null.
                            JaldeZoQris.qrisCpmEnable = it?.status == CobrandFeatureStatus.ACTIVE.name
                        }
                    }
                }
            }
            // Runs after every flag write in both branches, so an observer that reacts to this
            // signal sees the updated JaldeZoQris values.
            liveDataCobrandFeatures.value = Unit
        }
    }

}
