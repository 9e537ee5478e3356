/*
 * Wraps one href string, which stays null unless one is supplied.
 */
package com.jaldezo.qrissdk.client.dto.hateoas

import androidx.annotation.Keep

@Keep
data class Self(
    val href: String? = null
)
