/*
 * Defines six status constants; their declaration order sets each ordinal and compareTo result.
 */
package com.jaldezo.paylatersdk.paymentmethod.client.dto

import androidx.annotation.Keep

@Keep
enum class UserStatus {
    UNREGISTERED,
    IN_PROCESS,
    ACTIVE,
    REJECTED,
    BLOCKED,
    UNKNOWN,
}
