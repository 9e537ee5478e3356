/*
 * Lists five user registration states; @Keep keeps the names unchanged when code is shrunk.
 */
package com.jaldezo.paylatersdk.util.enums

import androidx.annotation.Keep

@Keep
enum class PaylaterUserStatus {
    ACTIVE,
    UNREGISTERED,
    IN_PROCESS,
    REJECTED,
    BLOCKED,
}
