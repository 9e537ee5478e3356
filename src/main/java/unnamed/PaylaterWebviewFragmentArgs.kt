/*
 * Holds the three navigation arguments for the paylater web view: a URL, a transaction id and a
 * reference number. fromBundle rebuilds them from a Bundle, reading the keys in order. It throws
 * IllegalArgumentException at the first key that is absent or holds null, so an incomplete bundle
 * never yields an instance.
 */
package unnamed

import android.os.Bundle
import androidx.navigation.NavArgs

data class PaylaterWebviewFragmentArgs(
        val url: String,
        val transactionId: String,
        val referenceNumber: String
) : NavArgs {
    @Suppress("DEPRECATION", "CAST_NEVER_SUCCEEDS")
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PaylaterWebviewFragmentArgs {
            // The class loader is set before any value is read from the bundle.
            bundle.classLoader = PaylaterWebviewFragmentArgs::class.java.classLoader
            // Every key gets the same two checks, missing and null, with a different message for
            // each.
            val __url : String?
            if (bundle.containsKey("url")) {
                __url = bundle.getString("url")
                if (__url == null) {
                    throw IllegalArgumentException("Argument \"url\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"url\" is missing and does not have an android:defaultValue")
            }
            val __transactionId : String?
            if (bundle.containsKey("transactionId")) {
                __transactionId = bundle.getString("transactionId")
                if (__transactionId == null) {
                    throw IllegalArgumentException("Argument \"transactionId\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"transactionId\" is missing and does not have an android:defaultValue")
            }
            val __referenceNumber : String?
            if (bundle.containsKey("referenceNumber")) {
                __referenceNumber = bundle.getString("referenceNumber")
                if (__referenceNumber == null) {
                    throw IllegalArgumentException("Argument \"referenceNumber\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"referenceNumber\" is missing and does not have an android:defaultValue")
            }
            // Reached only when all three strings are present and non-null.
            return PaylaterWebviewFragmentArgs(__url, __transactionId, __referenceNumber)
        }
    }
}
