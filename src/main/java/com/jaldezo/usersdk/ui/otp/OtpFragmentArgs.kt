/*
 * Carries one required OtpArgs value for navigation to the OTP fragment and converts it to and
 * from a Bundle under the key "otp". toBundle stores it as a Parcelable when OtpArgs implements
 * Parcelable, and otherwise as a Serializable. fromBundle reads it back and throws if the key is
 * missing, the value is null or the type supports neither form.
 */
package com.jaldezo.usersdk.ui.otp

import android.os.Bundle
import android.os.Parcelable

import androidx.navigation.NavArgs

import com.jaldezo.usersdk.ui.otp.viewdata.OtpArgs

import java.io.Serializable

data class OtpFragmentArgs(
    val otp: OtpArgs,
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // Parcelable is checked first, so a type implementing both interfaces is stored as a
        // Parcelable.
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

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): OtpFragmentArgs {
            // Gives the bundle this class's loader so OtpArgs can be unmarshalled when the bundle
            // is read.
            bundle.setClassLoader(OtpFragmentArgs::class.java.classLoader)
            val otp : OtpArgs?
            if (bundle.containsKey("otp")) {
                if (Parcelable::class.java.isAssignableFrom(OtpArgs::class.java) ||
                        Serializable::class.java.isAssignableFrom(OtpArgs::class.java)) {
                    // A stored value of another type throws ClassCastException at this cast.
                    otp = bundle.get("otp") as OtpArgs?
                } else {
                    throw UnsupportedOperationException(OtpArgs::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (otp == null) {
                    throw IllegalArgumentException("Argument \"otp\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"otp\" is missing and does not have an android:defaultValue")
            }
            return OtpFragmentArgs(otp)
        }
    }
}
