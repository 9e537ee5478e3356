/*
 * Declares three kept constants, EMAIL, SMS and WHATSAPP, with no fields or behavior.
 */
package com.jaldezo.usersdk.enums

import androidx.annotation.Keep

@Keep
enum class OtpMechanism {
    EMAIL, SMS, WHATSAPP
}
