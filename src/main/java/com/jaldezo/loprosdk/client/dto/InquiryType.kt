/*
 * Two inquiry outcomes; @Keep stops shrinking from removing these constants.
 */
package com.jaldezo.loprosdk.client.dto

import androidx.annotation.Keep

@Keep
enum class InquiryType {
    ELIGIBLE, NOT_ELIGIBLE
}
