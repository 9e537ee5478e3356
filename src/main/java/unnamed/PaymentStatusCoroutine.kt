/*
 * Builds a Retrofit client on each call and asks the payment API for a transaction's status by id
 * and token.
 */
package unnamed

import com.jaldezo.paylatersdk.paymentmethod.client.dto.PaylaterTransactionStatusResponse
import retrofit2.Response

suspend fun paymentStatusCoroutine(
    qrTransactionId: Int,
    transactionToken: String
): Response<PaylaterTransactionStatusResponse> {
    return PaylaterConnectionFactory.buildRetrofit()
        .create(ApiPayment::class.java)
        .getTransactionStatus(qrTransactionId, transactionToken)
}
