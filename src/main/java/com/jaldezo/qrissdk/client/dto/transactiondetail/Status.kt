/*
 * Transaction states as enum constants, each marked @Keep to survive minification.
 */
package com.jaldezo.qrissdk.client.dto.transactiondetail

import androidx.annotation.Keep

enum class Status {
    @Keep
    SUCCESS,

    @Keep
    PENDING,

    @Keep
    PROCESSING,

    @Keep
    VOID,

}
