package com.jaldezo.qrissdk.helper.data

import android.content.Context
import androidx.annotation.Keep
import com.jaldezo.qrissdk.helper.JaldeZoQrisListener

/**
 * JaldeZoQrisAuth Data Model
 *
 * @property context
 * @property authorizationToken
 * @property listener
 * @property isSnap
 */
@Keep
data class JaldeZoQrisAuth(
    val context: Context?,
    val authorizationToken: String?,
    val listener: JaldeZoQrisListener?,
    val isSnap: Boolean? = true
)
