/*
 * Lists the tip kinds; each constant is annotated with Keep so code shrinking retains it.
 */
package com.jaldezo.qrissdk.client.dto.inquiry

import androidx.annotation.Keep

enum class TipType {
    @Keep
    NONE,
    @Keep
    ANY,
    @Keep
    FIXED,
    @Keep
    PERCENTAGE,
}
