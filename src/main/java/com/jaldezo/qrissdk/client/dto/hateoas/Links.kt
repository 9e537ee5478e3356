/*
 * Holds an optional self link; it is null unless one is supplied.
 */
package com.jaldezo.qrissdk.client.dto.hateoas

import androidx.annotation.Keep

@Keep
data class Links(
    val self: Self? = null
)
