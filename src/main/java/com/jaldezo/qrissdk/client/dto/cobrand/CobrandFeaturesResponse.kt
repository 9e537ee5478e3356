package com.jaldezo.qrissdk.client.dto.cobrand

import androidx.annotation.Keep

/**
 * GET /qris-service/me/features: the cobrand features and their status (ACTIVE/INACTIVE).
 */
@Keep
data class CobrandFeaturesResponse(
    val content: List<CobrandFeature?>? = null
)

@Keep
data class CobrandFeature(
    val featureCode: String? = null,
    val status: String? = null
)
