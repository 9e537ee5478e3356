/*
 * Navigation arguments for the confirmation fragment, holding one required string stored in a
 * Bundle under the key "inquiry_data"; toBundle and fromBundle carry that value across in both
 * directions.
 */
package com.jaldezo.qrissdk.ui.qrconfirmation

import android.os.Bundle
import androidx.navigation.NavArgs

data class QrConfirmationWithPaylaterComponentFragmentArgs(
    val inquiryData: String
) : NavArgs {

    fun toBundle() = Bundle().apply {
        putString("inquiry_data", this@QrConfirmationWithPaylaterComponentFragmentArgs.inquiryData)
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): QrConfirmationWithPaylaterComponentFragmentArgs {
            // The class loader is set before reading so the Bundle can unparcel its contents with
            // this module's classes.
            bundle.classLoader = QrConfirmationWithPaylaterComponentFragmentArgs::class.java.classLoader

            return QrConfirmationWithPaylaterComponentFragmentArgs(
                inquiryData = when {
                    // An absent key and a present key with a null value both raise
                    // IllegalArgumentException, so inquiryData is never null.
                    bundle.containsKey("inquiry_data") ->
                        bundle.getString("inquiry_data")
                            ?: throw IllegalArgumentException(
                                "Argument \"inquiry_data\" is marked as non-null but was passed a null value."
                            )

                    else -> throw IllegalArgumentException(
                        "Required argument \"inquiry_data\" is missing and does not have an android:defaultValue"
                    )
                }
            )
        }
    }
}
