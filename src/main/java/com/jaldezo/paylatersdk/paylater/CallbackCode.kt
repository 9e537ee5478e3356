package com.jaldezo.paylatersdk.paylater

import androidx.annotation.Keep

@Keep
enum class CallbackCode {
    ON_ERROR_TENOR,

    ON_ERROR_ACCOUNT_LOCKED,

    ON_ERROR_UNAUTHORIZED,

    // Error on Create transaction
    ON_ERROR_CREATE_TRX,

    // Error on Update Transaction
    ON_ERROR_UPDATE_TRX,

    // Success on Update Transaction
    ON_SUCCESS_UPDATE_TRX,

    // Pending on Update Transaction
    ON_PENDING_UPDATE_TRX,

    ON_BACKGROUND_UPDATE_TRX,

    // Other status code from update transaction
    ON_OTHER_TRX_STATUS,

    // Error when checking status transaction
    ON_ERROR_TRX_STATUS
}
