/*
 * Mutable holder of merchant fields, each nullable and null by default, so it can start empty and
 * be filled field by field.
 */
package com.jaldezo.qrissdk.ui.qrscanner.viewdata

import androidx.annotation.Keep

@Keep
data class QrMerchant(
    var merchantCity: String? = null,
    var merchantName: String? = null,
    var merchantId: String? = null,
    var acquirerNns: String? = null,
    var postalCode: String? = null,
    var countryCode: String? = null,
    var mpan: String? = null,
    var acquirerName: String? = null
)
