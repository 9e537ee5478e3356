/*
 * Builds a MoEngage event payload from the given event name, adding product and voucher_name
 * entries only when they are supplied.
 */
package com.jaldezo.qrissdk.event.lopro

import androidx.annotation.Keep
import unnamed.MoEngageEvent
import unnamed.MoEngageEventPayload

@Keep
class ApplyVoucherEvent(private val eventName: String, private val product: String? = null, private val voucherName: String? = null) : MoEngageEvent {
    override fun getMoEngageEventPayload(): MoEngageEventPayload {
        val extra: MutableMap<String, Any> = mutableMapOf()
        // Null fields are left out rather than stored, so the map holds zero, one or two keys.
        product?.let {
            extra["product"] = it
        }
        voucherName?.let {
            extra["voucher_name"] = it
        }
        return MoEngageEventPayload(eventName, extra)
    }
}
