/*
 * Holds one transaction's values as a mutable data class, with every field nullable and defaulting
 * to null except status and statusColor.
 */
package com.jaldezo.qrissdk.ui.qrconfirmation.viewdata

import androidx.annotation.Keep

@Keep
data class TransactionViewData(
    var merchantName: String? = null,
    var transactionDate: String? = null,
    var totalPrice : Double? = null,
    var merchantCity: String?= null,
    var transactionNumber : String? = null,
    var referenceNumberSwitcher: String? = null,
    var reconcileCode: String? = null,
    var refNationalMerchantId:String?=null,
    var refMerchantId:String?=null,
    var terminalLabel: String? = null,
    var refCustomerPan:String?=null,
    var status: String,
    var statusColor: Int,
    var paymentMethod: String? = null
)
