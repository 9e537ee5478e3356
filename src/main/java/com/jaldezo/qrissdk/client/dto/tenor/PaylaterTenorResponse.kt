/*
 * Holds the list of tenor options, which starts empty rather than null.
 */
package com.jaldezo.qrissdk.client.dto.tenor

import androidx.annotation.Keep

@Keep
data class PaylaterTenorResponse(
    var content: List<PaylaterTenor> = emptyList()
)
