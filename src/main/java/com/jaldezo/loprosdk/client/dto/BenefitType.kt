/*
 * Three benefit kinds; @Keep stops code shrinking from removing these constants.
 */
package com.jaldezo.loprosdk.client.dto

import androidx.annotation.Keep

@Keep
enum class BenefitType {
    BALANCE, POINT, DISCOUNT
}
