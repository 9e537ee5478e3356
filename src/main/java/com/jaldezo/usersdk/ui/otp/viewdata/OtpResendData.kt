/*
 * Parcelable wrapper for one resend request payload of any OtpResendRequest subtype.
 */
package com.jaldezo.usersdk.ui.otp.viewdata

import android.os.Parcelable

import androidx.annotation.Keep

import com.jaldezo.usersdk.client.dto.OtpResendRequest

import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class OtpResendData<T : OtpResendRequest>(
    var data: T,
) : Parcelable
