/*
 * Maps the OTP error codes found in bad-request details to UI actions. The exception handlers look
 * up a code by constant name, with hyphens replaced by underscores, and fall back to
 * DEFAULT_ERROR_OTP when no constant matches.
 */
package com.jaldezo.qrissdk.helper.data.otp

import androidx.annotation.Keep

object OTPErrorConverter {

    enum class OtpErrorAction {
        @Keep OTP_REQUEST_LIMIT,

        @Keep WRONG_OTP,

        @Keep WRONG_OTP_LIMIT,

        @Keep OTP_EXPIRED,

        @Keep TRANSACTION_TOKEN_EXPIRED,

        @Keep DEFAULT_ERROR_OTP
    }

    /**
     * Each code fixes one action; OTP_EXPIRED and TransactionTokenExpired stay separate actions
     * despite both meaning expiry.
     */
    enum class OtpErrorCode(val action: OtpErrorAction) {
        /**
         * The handlers find these constants by name through valueOf, so their names must match the
         * server codes exactly.
         */
        @Keep OTP_REQUEST_LOCK(action = OtpErrorAction.OTP_REQUEST_LIMIT),
        @Keep OTP_NOT_MATCH(action = OtpErrorAction.WRONG_OTP),
        @Keep OTP_SUBMIT_LOCK(action = OtpErrorAction.WRONG_OTP_LIMIT),
        @Keep TransactionTokenExpired(action = OtpErrorAction.TRANSACTION_TOKEN_EXPIRED),
        @Keep OTP_EXPIRED(action = OtpErrorAction.OTP_EXPIRED),
    }
}
