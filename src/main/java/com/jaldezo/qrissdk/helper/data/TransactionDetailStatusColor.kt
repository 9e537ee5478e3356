/*
 * Gives each transaction status a text color resource and a background color resource through
 * per-constant overrides; every constant returns the same white background, and PENDING,
 * PROCESSING and OTHER share one in-progress text color.
 */
package com.jaldezo.qrissdk.helper.data

import androidx.annotation.ColorRes
import androidx.annotation.Keep
import com.jaldezo.qrissdk.R

@Keep
enum class TransactionDetailStatusColor {
    SUCCESS {
        @ColorRes
        override fun color(): Int = R.color.jaldezo_sdk_trx_status_approve

        @ColorRes
        override fun backgroundColor(): Int = R.color.jaldezo_sdk_white
    },
    PENDING {
        @ColorRes
        override fun color(): Int = R.color.jaldezo_sdk_trx_status_onprocess

        @ColorRes
        override fun backgroundColor(): Int = R.color.jaldezo_sdk_white
    },
    VOID {
        @ColorRes
        override fun color(): Int = R.color.jaldezo_sdk_trx_status_failed

        @ColorRes
        override fun backgroundColor(): Int = R.color.jaldezo_sdk_white
    },
    REFUND {
        @ColorRes
        override fun color(): Int = R.color.jaldezo_sdk_orange

        @ColorRes
        override fun backgroundColor(): Int = R.color.jaldezo_sdk_white
    },
    PROCESSING {
        @ColorRes
        override fun color(): Int = R.color.jaldezo_sdk_trx_status_onprocess

        @ColorRes
        override fun backgroundColor(): Int = R.color.jaldezo_sdk_white
    },
    /**
     * OTHER reuses the in-progress color of PENDING and PROCESSING.
     */
    OTHER {
        @ColorRes
        override fun color(): Int = R.color.jaldezo_sdk_trx_status_onprocess

        @ColorRes
        override fun backgroundColor(): Int = R.color.jaldezo_sdk_white
    };

    abstract @ColorRes
    fun color(): Int

    abstract @ColorRes
    fun backgroundColor(): Int

    companion object {
    }
}
