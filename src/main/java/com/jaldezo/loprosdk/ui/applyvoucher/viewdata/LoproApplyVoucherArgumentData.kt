/*
 * Builds the parcelable arguments for applying a voucher from an InquiryViewData, taking the
 * merchant id, acquirer NNS and transaction amount out of its QR data.
 */
package com.jaldezo.loprosdk.ui.applyvoucher.viewdata

import android.os.Parcelable
import com.jaldezo.qrissdk.ui.qrscanner.viewdata.InquiryViewData
import kotlinx.parcelize.Parcelize

@Parcelize
class LoproApplyVoucherArgumentData(
    val merchantId: String,
    val nns: String,
    val totalPrice: Double
) : Parcelable {
    companion object {
        fun from(source: InquiryViewData): LoproApplyVoucherArgumentData {
            // A missing merchant gives empty strings for both merchantId and nns, and a missing
            // amount gives 0.0, so none of the three fields is ever null.
            val merchantId = source.qrData.merchant?.merchantId ?: ""
            val nns = source.qrData.merchant?.acquirerNns ?: ""
            val totalPrice = source.qrData.transactionAmount ?: 0.0

            return LoproApplyVoucherArgumentData(
                merchantId = merchantId,
                nns = nns,
                totalPrice = totalPrice
            )
        }
    }
}
