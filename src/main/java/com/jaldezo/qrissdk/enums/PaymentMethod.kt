/*
 * Four payment methods, with constant names preserved by @Keep.
 */
package com.jaldezo.qrissdk.enums

import androidx.annotation.Keep

@Keep
enum class PaymentMethod {
    BALANCE,
    PAYLATER,
    POINT,
    VOUCHER
}
