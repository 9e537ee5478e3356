/*
 * Wraps the features request of the repository's QR client as a callable suspend use case that
 * returns the raw Retrofit response.
 */
package unnamed

import com.jaldezo.qrissdk.client.dto.cobrand.CobrandFeaturesResponse
import retrofit2.Response

/**
 * Coroutine for GET /qris-service/me/features
 */
class CobrandFeaturesCoroutine(private val repository: QrisRepository) {
    suspend operator fun invoke(): Response<CobrandFeaturesResponse> =
        repository.qrClient.getCobrandFeatures()
}
