/*
 * Checks that OTPErrorConverterV1.getOtpError picks an OtpErrorAction from the code of a
 * bad-request response's detail item: each of the three known codes gives its own action, and an
 * unknown code or a response with no details gives UNKNOWN.
 */
package com.jaldezo.usersdk.client.dto

import com.jaldezo.qrissdk.client.dto.exception.BadRequestResponse
import com.jaldezo.qrissdk.client.dto.exception.DetailsItem
import com.jaldezo.usersdk.client.dto.OTPErrorConverterV1.OtpErrorAction
import org.junit.Assert.assertEquals
import org.junit.Test

class OTPErrorConverterV1Test {
    private fun error(code: String?) = BadRequestResponse(details = listOf(DetailsItem(code = code)))

    @Test
    fun `the first detail's code picks the action, anything else is unknown`() {
        assertEquals(OtpErrorAction.OTP_NOT_MATCH, OTPErrorConverterV1.getOtpError(error("OTP_NOT_MATCH")))
        assertEquals(OtpErrorAction.OTP_SUBMISSION_LOCKED, OTPErrorConverterV1.getOtpError(error("OTP_SUBMISSION_LOCKED")))
        assertEquals(OtpErrorAction.ACCESS_SESSION_NOT_MATCH, OTPErrorConverterV1.getOtpError(error("ACCESS_SESSION_NOT_MATCH")))
        assertEquals(OtpErrorAction.UNKNOWN, OTPErrorConverterV1.getOtpError(error("NOPE")))
        // The response is built with default arguments and holds no detail set by the test, so the
        // converter must still answer UNKNOWN rather than throw.
        assertEquals(OtpErrorAction.UNKNOWN, OTPErrorConverterV1.getOtpError(BadRequestResponse()))
    }
}
