/*
 * Maps the first error code in a bad-request response to an OTP error action, with UNKNOWN for
 * anything unrecognised.
 */
package com.jaldezo.usersdk.client.dto

import androidx.annotation.Keep

import com.jaldezo.qrissdk.client.dto.exception.BadRequestResponse

object OTPErrorConverterV1 {

    @Keep
    enum class OtpErrorAction {
        OTP_ATTEMPT_NOT_FOUND,
        OTP_REQUEST_LOCK,
        OTPPhoneNumberNotMatch,
        OTP_SUBMISSION_LOCKED,
        OTP_NOT_MATCH,
        OTP_EXPIRED,
        ACCESS_SESSION_NOT_MATCH,
        UNKNOWN
    }

    @Keep
    enum class OtpErrorCode(val otpErrorAction: OtpErrorAction) {
        OTP_ATTEMPT_NOT_FOUND(OtpErrorAction.OTP_ATTEMPT_NOT_FOUND),
        OTP_REQUEST_LOCK(OtpErrorAction.OTP_REQUEST_LOCK),
        OTPPhoneNumberNotMatch(OtpErrorAction.OTPPhoneNumberNotMatch),
        OTP_SUBMISSION_LOCKED(OtpErrorAction.OTP_SUBMISSION_LOCKED),
        OTP_NOT_MATCH(OtpErrorAction.OTP_NOT_MATCH),
        OTP_EXPIRED(OtpErrorAction.OTP_EXPIRED),
        ACCESS_SESSION_NOT_MATCH(OtpErrorAction.ACCESS_SESSION_NOT_MATCH),
    }

    /**
     * Null details or a null code become "", which matches no constant. That empty string, an
     * empty details list, or an unmatched code such as "otp_expired" (matching is case-sensitive)
     * all throw, and the exception is caught to return UNKNOWN. A code of "OTP_EXPIRED" returns
     * OTP_EXPIRED.
     */
    fun getOtpError(errorData: BadRequestResponse): OtpErrorAction {
        return try {
            OtpErrorCode.valueOf(errorData.details?.first()?.code ?: "").otpErrorAction
        } catch (ex: Exception) {
            OtpErrorAction.UNKNOWN
        }
    }
}
