package com.jaldezo.qrissdk.component

import androidx.annotation.Keep

/**
 * Data Class for keyboard event
 *
 * @property isOpen keyboard status
 * @property keyboardHeight keyboard height
 */
@Keep
data class JaldezoSdkKeyboardEvent(
    val isOpen: Boolean,
    val keyboardHeight: Int
)
