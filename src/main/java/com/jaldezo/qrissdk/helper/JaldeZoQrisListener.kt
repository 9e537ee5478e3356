package com.jaldezo.qrissdk.helper

import androidx.annotation.Keep

/**
 * Jaldezo QRIS Interface listener
 */
@Keep
interface JaldeZoQrisListener {
    /* PUBLIC FUNCTION */
    /**
     * Function on Complete
     *
     * @param type Event Type
     */
    fun onComplete(type: EventType)

    /**
     * Function on Failed
     */
    fun onFailed()

    /**
     * Function on Forbidden
     */
    fun onForbidden()

    /**
     * Function on Cancel
     */
    fun onCancel()

    /**
     * Every method is abstract, so implementers must override all of them, the paylater ones
     * included.
     */
    fun onProcessing()

    /**
     * Function on Show History
     */
    fun onShowHistory()

    fun onUnregisteredPaylaterAccount()

    fun onPaylaterWrongPinAccountLocked()
}
