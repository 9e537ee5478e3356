/*
 * Helpers that normalize phone numbers and take OTP codes out of message text.
 */
package com.jaldezo.usersdk.util

object ApOtpHelper {
    fun normalizedPhoneNumber(phone: String): String {
        var value = phone
        if (!phone.startsWith("0")){
            value = "0$phone"
        }
        return value
    }

    fun getOtpValue(message: String): String {
        // Takes the first run of six digits, so "code 1234567" gives "123456"; no match gives "".
        val result = Regex("\\d{6}").find(message)
        return result?.value?:""
    }
}
