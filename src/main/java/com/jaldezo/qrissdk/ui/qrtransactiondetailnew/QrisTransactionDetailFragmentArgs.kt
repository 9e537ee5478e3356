/*
 * Moves the single required string argument, the transaction token, between a Bundle and a typed
 * object. toBundle writes it under "token_transaction" and fromBundle reads it back from that same
 * key, so the two key strings must stay identical.
 */
package com.jaldezo.qrissdk.ui.qrtransactiondetailnew

import android.os.Bundle
import androidx.navigation.NavArgs

data class QrisTransactionDetailFragmentArgs(
        val tokenTransaction: String
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("token_transaction", this.tokenTransaction)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): QrisTransactionDetailFragmentArgs {
            bundle.setClassLoader(QrisTransactionDetailFragmentArgs::class.java.classLoader)
            val __tokenTransaction : String?
            if (bundle.containsKey("token_transaction")) {
                __tokenTransaction = bundle.getString("token_transaction")
                if (__tokenTransaction == null) {
                    throw IllegalArgumentException("Argument \"token_transaction\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"token_transaction\" is missing and does not have an android:defaultValue")
            }
            return QrisTransactionDetailFragmentArgs(__tokenTransaction)
        }
    }
}
