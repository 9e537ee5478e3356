/*
 * Maps a bad-request response's first error detail to a PIN error action the UI can act on. The
 * detail's code has hyphens turned into underscores so it can match a PinErrorCode name, and that
 * code's action is returned. A PIN mismatch whose "retryCount" entry is "2" is reported as
 * PIN_LAST_TRY instead. Unknown codes and missing details fall back to DEFAULT_ERROR_PIN.
 */
package com.jaldezo.qrissdk.helper.data.pin

import androidx.annotation.Keep
import com.jaldezo.qrissdk.client.dto.exception.BadRequestResponse

object PinErrorConverter {

    fun toErrorAction(errorData: BadRequestResponse): PinErrorAction {
        var retryCount = ""

        return try {
            // A null details list gives an empty code, and first() throws on an empty list; both
            // cases end in the catch below.
            val code = errorData.details?.first()?.code.orEmpty()
            if (errorData.details?.first()?.additionalData?.isNotEmpty() == true) {
                errorData.details?.first()?.additionalData!!.forEach {
                    // Only the entry keyed "retryCount" is read, and a null value becomes an empty
                    // string.
                    if (it.key == "retryCount") retryCount = it.value.orEmpty()
                }
            }
            // A PIN mismatch with a retry count of "2" is reported as the last try
            if (code.replace(
                    '-',
                    '_'
                ) == PinErrorCode.PIN_NOT_MATCH.name && retryCount == "2"
            ) PinErrorAction.PIN_LAST_TRY
            else PinErrorCode.valueOf(code.replace('-', '_')).action
        } catch (e: Exception) {
            // Reached when valueOf finds no matching enum name, for example an empty code or one
            // outside the four listed.
            PinErrorAction.DEFAULT_ERROR_PIN
        }
    }

    enum class PinErrorAction {
        @Keep WRONG_PIN,

        @Keep PIN_LAST_TRY,

        @Keep PIN_TEMPORARY_LOCK,

        @Keep PIN_PERMANENT_LOCK,

        @Keep TRANSACTION_TOKEN_EXPIRED,

        @Keep DEFAULT_ERROR_PIN
    }

    enum class PinErrorCode(val action: PinErrorAction) {
        @Keep
        PIN_NOT_MATCH(PinErrorAction.WRONG_PIN),

        @Keep
        PIN_SUBMIT_TEMPORARY_LOCK(PinErrorAction.PIN_TEMPORARY_LOCK),

        @Keep
        PIN_SUBMIT_PERMANENT_LOCK(PinErrorAction.PIN_PERMANENT_LOCK),

        @Keep
        TransactionTokenExpired(PinErrorAction.TRANSACTION_TOKEN_EXPIRED)
    }
}
