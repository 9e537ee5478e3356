package com.jaldezo.qrissdk.component.paymentmethod.viewdata

import androidx.annotation.Keep
import com.jaldezo.qrissdk.enums.PaymentMethod

/**
 * Selected payment method.
 * @property paymentMethodSelected for jaldezo or paylater payment method
 * @property paylaterSelected for relational selected payment method of PAYLATER to sub partner for Paylater
 */
@Keep
data class PaymentMethodViewData (
    var paymentMethodSelected: PaymentMethod,
    var paylaterSelected: Paylater? = null
)
