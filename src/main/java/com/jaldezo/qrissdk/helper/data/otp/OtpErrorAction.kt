package com.jaldezo.qrissdk.helper.data.otp

import androidx.annotation.Keep

internal enum class OtpErrorAction {
    @Keep OTP_REQUEST_LIMIT,

    @Keep WRONG_OTP,

    @Keep WRONG_OTP_LIMIT,

    @Keep OTP_EXPIRED,

    @Keep TRANSACTION_TOKEN_EXPIRED,

    @Keep DEFAULT_ERROR_OTP
}
