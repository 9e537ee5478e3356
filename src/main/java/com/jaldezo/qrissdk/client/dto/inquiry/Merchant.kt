/*
 * Groups nine mutable, nullable merchant fields, so an inquiry can fill whichever ones it has.
 */
package com.jaldezo.qrissdk.client.dto.inquiry

import androidx.annotation.Keep

@Keep
data class Merchant(
    var merchantCity: String? = null,
    var categoryCode: String? = null,
    var merchantName: String? = null,
    var merchantId: String? = null,
    var acquirerNns: String? = null,
    var postalCode: String? = null,
    var countryCode: String? = null,
    var mpan: String? = null,
    var acquirerName: String? = null
)
