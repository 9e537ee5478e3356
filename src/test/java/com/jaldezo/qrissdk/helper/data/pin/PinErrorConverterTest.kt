/*
 * Checks that PinErrorConverter.toErrorAction maps a bad request's first detail code, plus its
 * retryCount for PIN-NOT-MATCH, onto the PinErrorAction shown by the PIN dialogs. Unknown codes
 * and an empty details list fall back to DEFAULT_ERROR_PIN.
 */
package com.jaldezo.qrissdk.helper.data.pin

import com.jaldezo.qrissdk.client.dto.exception.AdditionalDataItem
import com.jaldezo.qrissdk.client.dto.exception.BadRequestResponse
import com.jaldezo.qrissdk.client.dto.exception.DetailsItem
import com.jaldezo.qrissdk.helper.data.pin.PinErrorConverter.PinErrorAction
import org.junit.Assert.assertEquals
import org.junit.Test

class PinErrorConverterTest {
    /**
     * Builds a response with one detail. retryCount, when given, travels as an AdditionalDataItem
     * named retryCount.
     */
    private fun error(code: String?, retryCount: String? = null) = BadRequestResponse(
        details = listOf(DetailsItem(code = code, additionalData = retryCount?.let { listOf(AdditionalDataItem(it, "retryCount")) }))
    )

    @Test
    fun `codes map to the actions the PIN dialogs show`() {
        // For PIN-NOT-MATCH, the retry count chooses the action: 1 gives WRONG_PIN and 2 gives
        // PIN_LAST_TRY.
        assertEquals(PinErrorAction.WRONG_PIN, PinErrorConverter.toErrorAction(error("PIN-NOT-MATCH", "1")))
        assertEquals(PinErrorAction.PIN_LAST_TRY, PinErrorConverter.toErrorAction(error("PIN-NOT-MATCH", "2")))
        assertEquals(PinErrorAction.PIN_TEMPORARY_LOCK, PinErrorConverter.toErrorAction(error("PIN-SUBMIT-TEMPORARY-LOCK")))
        assertEquals(PinErrorAction.PIN_PERMANENT_LOCK, PinErrorConverter.toErrorAction(error("PIN-SUBMIT-PERMANENT-LOCK")))
        assertEquals(PinErrorAction.TRANSACTION_TOKEN_EXPIRED, PinErrorConverter.toErrorAction(error("TransactionTokenExpired")))
    }

    @Test
    fun `unknown codes and empty details fall back to the default error`() {
        assertEquals(PinErrorAction.DEFAULT_ERROR_PIN, PinErrorConverter.toErrorAction(error("SOMETHING-ELSE")))
        // With no detail there is no code to read, and the default action comes back.
        assertEquals(PinErrorAction.DEFAULT_ERROR_PIN, PinErrorConverter.toErrorAction(BadRequestResponse(details = emptyList())))
    }
}
