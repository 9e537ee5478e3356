package unnamed

import com.jaldezo.qrissdk.client.dto.cpm.QrisCpmDto
import com.jaldezo.qrissdk.client.dto.cpm.QrisCpmRequestDto
import retrofit2.Response

/**
 * Coroutine for POST /qris-service/cpm (generate or renew the CPM QR).
 */
class GenerateQrCpmCoroutine(
    private val repository: QrisRepository,
    private val request: QrisCpmRequestDto,
) {
    suspend operator fun invoke(): Response<QrisCpmDto> =
        repository.qrClient.generateQrCpm(request)
}
