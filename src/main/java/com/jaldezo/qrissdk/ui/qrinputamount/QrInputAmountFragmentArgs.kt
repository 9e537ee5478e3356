/*
 * Carries the single inquiry_data string argument for the amount-input screen. toBundle writes it
 * under that key, and fromBundle reads it back from the same key, rejecting a missing key or a
 * null value.
 */
package com.jaldezo.qrissdk.ui.qrinputamount

import android.os.Bundle
import androidx.navigation.NavArgs

data class QrInputAmountFragmentArgs(
    val inquiryData: String
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("inquiry_data", this.inquiryData)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): QrInputAmountFragmentArgs {
            bundle.setClassLoader(QrInputAmountFragmentArgs::class.java.classLoader)
            // The two checks raise different errors. An absent key throws at the end, while a key
            // that is present but holds null throws just below.
            if (bundle.containsKey("inquiry_data")) {
                val inquiryData: String? = bundle.getString("inquiry_data")
                if (inquiryData != null) {
                    return QrInputAmountFragmentArgs(inquiryData)
                }
                throw IllegalArgumentException("Argument \"inquiry_data\" is marked as non-null but was passed a null value.")
            }
            throw IllegalArgumentException("Required argument \"inquiry_data\" is missing and does not have an android:defaultValue")
        }
    }
}
