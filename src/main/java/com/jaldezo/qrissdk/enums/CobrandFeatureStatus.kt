/*
 * Active or inactive cobrand feature status, kept from shrinking by @Keep.
 */
package com.jaldezo.qrissdk.enums

import androidx.annotation.Keep

@Keep
enum class CobrandFeatureStatus {
    ACTIVE,
    INACTIVE
}
