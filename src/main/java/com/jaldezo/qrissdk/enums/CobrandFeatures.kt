package com.jaldezo.qrissdk.enums

import androidx.annotation.Keep
import com.jaldezo.qrissdk.helper.JaldeZoQris

@Keep
enum class CobrandFeatures {
    /**
     * Each call reads the current JaldeZoQris flag, so changing a flag changes visibility at
     * once.
     */
    PAYLATER_ON_US {
        override val visibility get() = JaldeZoQris.paylaterOnUs
    },
    PAYLATER_OFF_US {
        override val visibility get() = JaldeZoQris.paylaterOffUs
    },
    VOUCHER {
        override val visibility get() = JaldeZoQris.applyVoucherEnable
    },
    QRIS_CPM {
        override val visibility get() = JaldeZoQris.qrisCpmEnable
    },
    ;

    /*
    Cobrand visibility function
     */
    abstract val visibility: Boolean
}
