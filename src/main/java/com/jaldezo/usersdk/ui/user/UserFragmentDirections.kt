/*
 * Builds navigation directions from the user screen to the OTP screen: the companion factory wraps
 * OtpArgs in ActUserToOtp, whose arguments getter builds a fresh Bundle on each read with the args
 * under the key otp.
 */
package com.jaldezo.usersdk.ui.user

import android.os.Bundle
import android.os.Parcelable

import androidx.navigation.NavDirections

import com.jaldezo.qrissdk.R
import com.jaldezo.usersdk.ui.otp.viewdata.OtpArgs

import java.io.Serializable

class UserFragmentDirections private constructor() {
  data class ActUserToOtp(
    val otp: OtpArgs
  ) : NavDirections {
    override val actionId: Int = R.id.actUserToOtp

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // Parcelable is checked before Serializable; a type that is neither throws when arguments
        // is read.
        if (Parcelable::class.java.isAssignableFrom(OtpArgs::class.java)) {
          result.putParcelable("otp", this.otp)
        } else if (Serializable::class.java.isAssignableFrom(OtpArgs::class.java)) {
          result.putSerializable("otp", this.otp as Serializable)
        } else {
          throw UnsupportedOperationException(OtpArgs::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  companion object {
    fun actUserToOtp(otp: OtpArgs): NavDirections = ActUserToOtp(otp)
  }
}
