/*
 * Parcelable bundle of what an OTP flow needs: the phone number, mechanism, current status, resend
 * and verify paths with their request payloads, and the listener. Only the first three fields have
 * defaults, and only listener is read-only.
 */
package com.jaldezo.usersdk.ui.otp.viewdata

import android.os.Parcelable

import androidx.annotation.Keep

import com.jaldezo.usersdk.client.dto.OtpStatusResponse
import com.jaldezo.usersdk.enums.OtpMechanism

import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
class OtpArgs(
    var isPhoneNumber: Boolean = true,
    var keyJsonOtpValue: String = "otpValue",
    var transactionToken: String = "",
    var phoneNumber: String,
    var mechanism: OtpMechanism,
    var otpId: Long,
    var otpStatus: OtpStatusResponse,
    var urlPathResend: String,
    var requestResend: OtpResendData<*>,
    var urlPathVerify: String,
    var requestVerify: OtpVerifyData<*>,
    val listener: ListenerSdkOtp,
) : Parcelable
