/*
 * Carries the confirmation screen's single required string as navigation arguments, stored under
 * the key "inquiry_data". toBundle and fromBundle must keep using the same key so the value
 * round-trips.
 */
package com.jaldezo.qrissdk.ui.qrconfirmation

import android.os.Bundle
import androidx.navigation.NavArgs

data class QrConfirmationFragmentArgs(
    val inquiryData: String
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("inquiry_data", this.inquiryData)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): QrConfirmationFragmentArgs {
            bundle.classLoader = QrConfirmationFragmentArgs::class.java.classLoader
            // A missing key and a key holding null both throw IllegalArgumentException, because
            // the argument has no default value.
            return if (bundle.containsKey("inquiry_data")) {
                val inquiryData = bundle.getString("inquiry_data")
                    ?: throw IllegalArgumentException("Argument \"inquiry_data\" is marked as non-null but was passed a null value.")
                QrConfirmationFragmentArgs(inquiryData)
            } else {
                throw IllegalArgumentException("Required argument \"inquiry_data\" is missing and does not have an android:defaultValue")
            }
        }
    }
}
