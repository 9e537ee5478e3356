/*
 * Lists the claim kinds a request can carry, such as ResendRequest's claim field, which Moshi
 * writes by constant name.
 */
package com.jaldezo.usersdk.ui.user.dto

enum class Claim {
    REGISTRATION,
    REGISTRATION_WEBVIEW,
    LINKING_PAYLATER,
    LOGIN,
    RESET_PIN,
    EKYC,
    SYSTEM_SERVICE,
    ADMIN,
    TRANSACTION,
    BANK_TRANSFER,
    PUSH_TO_PAYMENT,
    QRIS_TRANSACTION,
    FORGOT_PIN,
    FORGOT_PASSWORD,
    MERCHANT,
    RESET_PASSWORD,
    EXTERNAL,
    CLOSE_ACCOUNT,
    SNAP,
    LINKING_MERCHANT
}
