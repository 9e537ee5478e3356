/*
 * Names the paylater partners; MAUCASH, the only value, tags selections and limit results.
 */
package com.jaldezo.qrissdk.component.paymentmethod.viewdata

import androidx.annotation.Keep

enum class Paylater {
    @Keep MAUCASH
}
