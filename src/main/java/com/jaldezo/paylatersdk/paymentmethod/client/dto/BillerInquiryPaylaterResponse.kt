/*
 * Mutable counterpart of BillerInquiryPaylaterItemDto, with the same three nullable fields.
 */
package com.jaldezo.paylatersdk.paymentmethod.client.dto

import androidx.annotation.Keep

@Keep
data class BillerInquiryPaylaterResponse(
    var partnerName: String?,
    var limit: Double?,
    var status: UserStatus?
)
