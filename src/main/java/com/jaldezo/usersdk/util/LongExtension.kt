/*
 * Turns seconds into a label: minutes plus one under an hour, else hours plus one, so 90 gives "2
 * Menit".
 */
package com.jaldezo.usersdk.util

fun Long.getConvertedTimeMsg(): String {
    val total = this % 86400 / 3600 + 1 // 86400 detik dalam sehari
    var message = "$total Jam"
    if (this < 3600){
        message = "${this % 3600 / 60 + 1} Menit"
    }
    return message
}
