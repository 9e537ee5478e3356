/*
 * Carries the single required paymentInfo navigation argument to and from an Android Bundle under
 * the key "paymentInfo". toBundle stores it as a Parcelable or a Serializable, depending on which
 * interface PaylaterTenorArgs implements. fromBundle reads the value back, so both methods must
 * use the same key. fromBundle throws IllegalArgumentException when the value is missing or null
 * rather than building an object without it.
 */
package com.jaldezo.paylatersdk.paylater.tenor

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import java.io.Serializable

data class PaylaterTenorFragmentArgs(
    val paymentInfo: PaylaterTenorArgs
) : NavArgs {
    fun toBundle() = Bundle().apply {
        // The check looks at the declared class, not the runtime object, and Parcelable is chosen
        // first when a type implements both interfaces.
        if (Parcelable::class.java.isAssignableFrom(PaylaterTenorArgs::class.java)) {
            putParcelable("paymentInfo", paymentInfo as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(PaylaterTenorArgs::class.java)) {
            putSerializable("paymentInfo", paymentInfo as Serializable)
        } else {
            throw UnsupportedOperationException(PaylaterTenorArgs::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PaylaterTenorFragmentArgs {
            // The class loader is set before reading so that the stored value can be rebuilt as a
            // class from this package.
            bundle.classLoader = PaylaterTenorFragmentArgs::class.java.classLoader
            val __paymentInfo : PaylaterTenorArgs?
            if (bundle.containsKey("paymentInfo")) {
                if (Parcelable::class.java.isAssignableFrom(PaylaterTenorArgs::class.java) ||
                    Serializable::class.java.isAssignableFrom(PaylaterTenorArgs::class.java)) {
                    __paymentInfo = bundle.get("paymentInfo") as PaylaterTenorArgs?
                } else {
                    throw UnsupportedOperationException(PaylaterTenorArgs::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__paymentInfo == null) {
                    throw IllegalArgumentException("Argument \"paymentInfo\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"paymentInfo\" is missing and does not have an android:defaultValue")
            }
            return PaylaterTenorFragmentArgs(__paymentInfo)
        }
    }
}
