package com.jaldezo.qrissdk.component.paymentmethod.viewdata

import androidx.annotation.Keep

/**
 * Jaldezo Balance state.
 *  @property balance current jaldezo balance
 *  @property isLoaded load state of [balance]
 */
@Keep
data class JaldezoBalanceStateViewData(
    var balance: Double? = 0.0,
    var isLoaded: Boolean? = false
)
