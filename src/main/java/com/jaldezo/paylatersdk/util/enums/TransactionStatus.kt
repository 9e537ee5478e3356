/*
 * Gives each transaction status code a display title and a color resource, and maps a raw code
 * string back to its constant. Several codes share one look: APP, SUCCESS and RFN use the approve
 * color, PENDING, PND, SUB, APR1 and APR2 the in-process color, and VOID, REJ, CAN and EXP the
 * failed color.
 */
package com.jaldezo.paylatersdk.util.enums

import androidx.annotation.ColorRes
import androidx.annotation.Keep

import com.jaldezo.qrissdk.R

@Keep
enum class TransactionStatus {
    APP {
        override val code: String get() = "APP"
        override fun defaultTitle(): String = "Berhasil"
        override fun defaultColor(): Int = R.color.jaldezo_sdk_trx_status_approve
    },
    SUCCESS {
        override val code: String get() = "SUCCESS"
        override fun defaultTitle(): String = "Berhasil"
        override fun defaultColor(): Int = R.color.jaldezo_sdk_trx_status_approve
    },
    PENDING {
        override val code: String get() = "PENDING"
        override fun defaultTitle(): String = "Sedang Diproses"
        override fun defaultColor(): Int = R.color.jaldezo_sdk_trx_status_onprocess
    },
    VOID {
        override val code: String get() = "VOID"
        override fun defaultTitle(): String = "Gagal"
        override fun defaultColor(): Int = R.color.jaldezo_sdk_trx_status_failed
    },
    PND {
        override val code: String get() = "PND"
        override fun defaultTitle(): String = "Sedang Diproses"
        override fun defaultColor(): Int = R.color.jaldezo_sdk_trx_status_onprocess
    },
    REJ {
        override val code: String get() = "REJ"
        override fun defaultTitle(): String = "Ditolak"
        override fun defaultColor(): Int = R.color.jaldezo_sdk_trx_status_failed
    },
    CAN {
        override val code: String get() = "CAN"
        override fun defaultTitle(): String = "Batal"
        override fun defaultColor(): Int = R.color.jaldezo_sdk_trx_status_failed
    },
    EXP {
        override val code: String get() = "EXP"
        override fun defaultTitle(): String = "Expired"
        override fun defaultColor(): Int = R.color.jaldezo_sdk_trx_status_failed
    },
    SUB {
        override val code: String get() = "SUB"
        override fun defaultTitle(): String = "Dalam Proses"
        override fun defaultColor(): Int = R.color.jaldezo_sdk_trx_status_onprocess
    },
    APR1 {
        override val code: String get() = "APR1"
        override fun defaultTitle(): String = "Dalam Proses"
        override fun defaultColor(): Int = R.color.jaldezo_sdk_trx_status_onprocess
    },
    APR2 {
        override val code: String get() = "APR2"
        override fun defaultTitle(): String = "Dalam Proses"
        override fun defaultColor(): Int = R.color.jaldezo_sdk_trx_status_onprocess
    },
    RFN {
        override val code: String get() = "RFN"
        override fun defaultTitle(): String = "Dikembalikan"
        override fun defaultColor(): Int = R.color.jaldezo_sdk_trx_status_approve
    },
    /**
     * Fallback with an empty code, an empty title and a black color. fromCode("") resolves to it
     * because no other constant has an empty code.
     */
    Other {
        override val code: String get() = ""
        override fun defaultTitle(): String = ""
        override fun defaultColor(): Int = R.color.jaldezo_sdk_black_272727
    };

    /**
     * fromCode matches against this exactly, and every constant's code is distinct.
     */
    abstract val code: String

    abstract fun defaultTitle(): String

    /**
     * Returns a color resource id, not a resolved color, so callers still need a Context to turn
     * it into an ARGB value.
     */
    @ColorRes
    abstract fun defaultColor(): Int

    companion object {
        /**
         * Searches all constants in order with a case-sensitive match. fromCode("PND") gives PND,
         * but fromCode("pnd") and any unknown code give null rather than Other.
         */
        fun fromCode(code: String): TransactionStatus? {
            return values().firstOrNull { it.code == code }
        }
    }
}
