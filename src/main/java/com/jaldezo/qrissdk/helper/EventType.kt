/*
 * Event types passed to JaldeZoQrisListener.onComplete; @Keep sits on each constant, not the enum.
 */
package com.jaldezo.qrissdk.helper

import androidx.annotation.Keep

enum class EventType{
    @Keep
    Home,
    @Keep
    Detail
}
