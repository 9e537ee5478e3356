package com.jaldezo.qrissdk.ui.qrconfirmation

import com.jaldezo.qrissdk.ui.qrscanner.viewdata.InquiryViewData
import com.jaldezo.qrissdk.client.dto.transactionpayment.QrTransactionOtpRequest
import com.jaldezo.qrissdk.helper.data.EventData
import kotlinx.coroutines.withContext
import unnamed.OtpRequestCoroutine

/**
 * Needs the QR data's tip and transactionResponseData's otpId non-null, or the !! operators throw
 * before any request is sent.
 */
internal suspend fun QrConfirmationViewModel.postTransactionPaymentOtpQr(
    transactionData: InquiryViewData,
    otp: String
) {
    // Constructor arguments are positional: tip amount comes before transaction amount.
    val otpRequest = QrTransactionOtpRequest(
        transactionData.qrData.tip!!.amount,
        transactionData.qrData.transactionAmount,
        paymentList,
        promotionsList,
        otp
    )

    // The service switches to its own dispatcher for the request
    liveDataTransactionPaymentOtp.value = EventData(
        data = withContext(qrService.resolveDispatcher()) {
            OtpRequestCoroutine(qrService, transactionResponseData?.otp?.otpId!!, otpRequest)()
        }.body()
    )
}
