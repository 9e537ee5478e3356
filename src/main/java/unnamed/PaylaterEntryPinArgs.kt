/*
 * Holds the two arguments of the paylater PIN entry screen and rebuilds them from a navigation
 * Bundle. fromBundle reads paymentInfo first, then tenor, and throws IllegalArgumentException if
 * either key is absent or holds null. A value built by fromBundle therefore always has both fields
 * set. equals and hashCode compare the same two fields in the same order.
 */
package unnamed

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.jaldezo.paylatersdk.paylater.tenor.PaylaterTenorArgs
import java.io.Serializable

data class PaylaterEntryPinArgs(
    val paymentInfo: PaylaterTenorArgs,
    val tenor: String
) : NavArgs {

    override fun toString(): String {
        return "PaylaterEntryPinFragmentArgs(paymentInfo=$paymentInfo, tenor=$tenor)"
    }

    override fun hashCode(): Int {
        var result = paymentInfo.hashCode()
        result = 31 * result + tenor.hashCode()
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PaylaterEntryPinArgs) return false
        if (paymentInfo != other.paymentInfo) return false
        if (tenor != other.tenor) return false
        return true
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PaylaterEntryPinArgs {
            // Sets this class's loader on the Bundle before any read, so the stored
            // PaylaterTenorArgs can be restored.
            bundle.setClassLoader(PaylaterEntryPinArgs::class.java.classLoader)
            val paymentInfo: PaylaterTenorArgs?
            if (bundle.containsKey("paymentInfo")) {
                // Checks that the declared type can be stored in a Bundle at all; if not, it
                // throws UnsupportedOperationException before any value is read.
                if (!Parcelable::class.java.isAssignableFrom(PaylaterTenorArgs::class.java) && !Serializable::class.java.isAssignableFrom(
                        PaylaterTenorArgs::class.java
                    )
                ) {
                    throw UnsupportedOperationException(
                        PaylaterTenorArgs::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                    )
                }

                // The nullable cast lets a present-but-null value reach the explicit null check
                // below; a value of another type throws ClassCastException here instead.
                paymentInfo = bundle["paymentInfo"] as PaylaterTenorArgs?
                if (paymentInfo == null) {
                    throw IllegalArgumentException("Argument \"paymentInfo\" is marked as non-null but was passed a null value.")
                } else {
                    val tenor: String?
                    if (bundle.containsKey("tenor")) {
                        // getString also returns null when the stored value is not a String, so
                        // that case is rejected by the same null check.
                        tenor = bundle.getString("tenor")
                        if (tenor == null) {
                            throw IllegalArgumentException("Argument \"tenor\" is marked as non-null but was passed a null value.")
                        } else {
                            return PaylaterEntryPinArgs(paymentInfo, tenor)
                        }
                    } else {
                        throw IllegalArgumentException("Required argument \"tenor\" is missing and does not have an android:defaultValue")
                    }
                }
            } else {
                // A missing paymentInfo is reported before tenor is looked at, so a Bundle lacking
                // both keys yields only this error.
                throw IllegalArgumentException("Required argument \"paymentInfo\" is missing and does not have an android:defaultValue")
            }
        }
    }
}
