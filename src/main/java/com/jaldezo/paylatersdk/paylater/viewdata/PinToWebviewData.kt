/*
 * Serializable holder for a web view URL plus transaction and reference identifiers, so it can be
 * passed as an Intent extra.
 */
package com.jaldezo.paylatersdk.paylater.viewdata

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class PinToWebviewData (
    var paylaterWebviewUrl : String,
    var transactionId : String,
    var referenceNumber : String
) : Serializable
