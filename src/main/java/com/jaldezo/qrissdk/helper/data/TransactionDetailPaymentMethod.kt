/*
 * Maps each transaction-detail payment method to a code, a display name and a drawable icon
 * through per-constant overrides of three abstract functions.
 */
package com.jaldezo.qrissdk.helper.data

import androidx.annotation.Keep
import com.jaldezo.qrissdk.R

@Keep
enum class TransactionDetailPaymentMethod(
) {
    BALANCE {
        override fun getCode(): String = "BALANCE"
        override fun getPaymentMethodName(): String = "Jaldezo"
        override fun icon(): Int = R.drawable.jaldezo_sdk_ic_jaldezo_logo_color
    },
    PAYLATER {
        override fun getCode(): String = "PAYLATER"
        override fun getPaymentMethodName(): String = "Maupaylater"
        override fun icon(): Int = R.drawable.jaldezo_sdk_ic_paylater
    },
    /**
     * Unlike the other two codes, which equal their constant names, this code is lowercase and
     * differs from the name ASTRAPOINT.
     */
    ASTRAPOINT {
        override fun getCode(): String = "astrapoints"
        override fun getPaymentMethodName(): String = "Astraku Points"
        override fun icon(): Int = R.drawable.jaldezo_sdk_icon_astrapoints
    };

    /*
    Abstract function to get main data
     */
    abstract fun getCode(): String
    abstract fun getPaymentMethodName(): String
    abstract fun icon(): Int

    companion object
}
