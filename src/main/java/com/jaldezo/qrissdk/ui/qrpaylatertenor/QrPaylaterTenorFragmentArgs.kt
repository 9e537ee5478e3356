/*
 * Holds the one required navigation argument of the paylater tenor screen, a string under the key
 * transaction_paylater_data, and converts it to and from a Bundle.
 */
package com.jaldezo.qrissdk.ui.qrpaylatertenor

import android.os.Bundle
import androidx.navigation.NavArgs

data class QrPaylaterTenorFragmentArgs(
    val transactionPaylaterData: String
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("transaction_paylater_data", this.transactionPaylaterData)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): QrPaylaterTenorFragmentArgs {
            // The bundle's class loader is set to this class's loader before any value is read
            // from it.
            bundle.classLoader = QrPaylaterTenorFragmentArgs::class.java.classLoader
            val __transactionPaylaterData : String?
            if (bundle.containsKey("transaction_paylater_data")) {
                __transactionPaylaterData = bundle.getString("transaction_paylater_data")
                if (__transactionPaylaterData == null) {
                    throw IllegalArgumentException("Argument \"transaction_paylater_data\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"transaction_paylater_data\" is missing and does not have an android:defaultValue")
            }
            return QrPaylaterTenorFragmentArgs(__transactionPaylaterData)
        }
    }
}
