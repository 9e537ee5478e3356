/*
 * Three acquirer names, preserved by @Keep during code shrinking.
 */
package com.jaldezo.qrissdk.enums

import androidx.annotation.Keep

@Keep
enum class AcquirerName {
    JALDEZO,
    BILLER_PAYLATER,
    OTHER
}
