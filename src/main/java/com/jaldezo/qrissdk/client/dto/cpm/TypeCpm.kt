/*
 * The two CPM request kinds; @Keep preserves each constant's name through shrinking.
 */
package com.jaldezo.qrissdk.client.dto.cpm

import androidx.annotation.Keep

@Keep
enum class TypeCpm {
    @Keep GENERATE,

    @Keep RENEW
}
