/*
 * Holds a user-status reply; every field is nullable and mutable, and @Keep keeps it from being
 * shrunk or renamed.
 */
package com.jaldezo.paylatersdk.paymentmethod.client.dto

import androidx.annotation.Keep
import com.jaldezo.paylatersdk.util.enums.PaylaterUserStatus

@Keep
data class UserStatusResponseDto(
    var message: String?,
    var status: PaylaterUserStatus?,
    var amount: Double?,
    var reapplyDate: String?,
    var rejectReason: String?,
    var reapply: Boolean?
)
