/*
 * Carries the apply-voucher screen's navigation arguments, a voucher string and a PaymentMethod,
 * to and from a Bundle under the keys "voucher" and "paymentMethod". toBundle and fromBundle must
 * agree on those keys and on how PaymentMethod is stored.
 */
package com.jaldezo.loprosdk.ui.applyvoucher

import android.os.Bundle
import android.os.Parcelable

import androidx.navigation.NavArgs

import com.jaldezo.qrissdk.enums.PaymentMethod

import java.io.Serializable

data class LoproApplyVoucherFragmentArgs(
    val voucher: String,
    val paymentMethod: PaymentMethod
): NavArgs {
        fun toBundle(): Bundle {
            val result = Bundle()
            result.putString("voucher", this.voucher)
            // Chooses Parcelable storage when PaymentMethod implements it. A Java enum falls to
            // the Serializable branch, because every enum is Serializable.
            if (Parcelable::class.java.isAssignableFrom(PaymentMethod::class.java)) {
                result.putParcelable("paymentMethod", this.paymentMethod as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(PaymentMethod::class.java)) {
                result.putSerializable("paymentMethod", this.paymentMethod as Serializable)
            } else {
                throw UnsupportedOperationException(PaymentMethod::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }

            return result
        }

        companion object {
            @JvmStatic
            fun fromBundle(bundle: Bundle): LoproApplyVoucherFragmentArgs {
                // Sets the class loader so that a parceled PaymentMethod can be recreated from
                // this Bundle.
                bundle.classLoader = LoproApplyVoucherFragmentArgs::class.java.classLoader
                // A missing key and a key holding null fail separately, each with
                // IllegalArgumentException, so fromBundle never returns a partial object.
                if (!bundle.containsKey("voucher")) {
                    throw IllegalArgumentException("Required argument \"voucher\" is missing and does not have an android:defaultValue")
                } else {
                    val voucher: String = bundle.getString("voucher")
                        ?: throw IllegalArgumentException("Argument \"voucher\" is marked as non-null but was passed a null value.")
                    if (!bundle.containsKey("paymentMethod")) {
                        throw IllegalArgumentException("Required argument \"paymentMethod\" is missing and does not have an android:defaultValue")
                    } else {
                        val paymentMethod: PaymentMethod?
                        if (Parcelable::class.java.isAssignableFrom(PaymentMethod::class.java) ||
                            Serializable::class.java.isAssignableFrom(PaymentMethod::class.java)) {
                            // Reads the value without knowing how it was stored, so it works for
                            // both branches of toBundle. A stored value of another type throws
                            // ClassCastException.
                            paymentMethod = bundle.get("paymentMethod") as PaymentMethod?
                        } else {
                            throw UnsupportedOperationException(PaymentMethod::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                        }

                        if (paymentMethod == null) {
                            throw IllegalArgumentException("Argument \"paymentMethod\" is marked as non-null but was passed a null value.")
                        } else {
                            return LoproApplyVoucherFragmentArgs(voucher, paymentMethod)
                        }
                    }
                }
            }
        }
    }
