/*
 * Carries a partner name, limit and user status, each possibly null.
 */
package com.jaldezo.paylatersdk.paymentmethod.client.dto

import androidx.annotation.Keep

@Keep
data class BillerInquiryPaylaterItemDto(
    val partnerName: String?,
    val limit: Double?,
    val status: UserStatus?
)
