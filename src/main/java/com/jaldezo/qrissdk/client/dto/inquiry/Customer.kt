/*
 * Carries a customer name that is mutable and null until set.
 */
package com.jaldezo.qrissdk.client.dto.inquiry

import androidx.annotation.Keep

@Keep
data class Customer(
    var name: String? = null
)
