/*
 * Serializable event that pairs a CallbackCode with optional transaction data, which defaults to
 * null.
 */
package com.jaldezo.paylatersdk.paylater

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class ModuleEvent(
    var eventCode: CallbackCode,
    var data: ArgsData? = null
) : Serializable
