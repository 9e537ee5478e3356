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
        override fun getVisibility(): Boolean = JaldeZoQris.isPaylaterOnUs
    },
    PAYLATER_OFF_US {
        override fun getVisibility(): Boolean =  JaldeZoQris.isPaylaterOffUs
    },
    VOUCHER {
        override fun getVisibility(): Boolean = JaldeZoQris.isApplyVoucherEnable
    },
    ;

    /*
    Cobrand visibility function
     */
    abstract fun getVisibility(): Boolean
}
