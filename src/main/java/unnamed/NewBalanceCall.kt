/*
 * Suspends while fetching the balance through the holder's payment client, and returns the raw
 * Retrofit response unchanged.
 */
package unnamed

import com.jaldezo.qrissdk.client.dto.newbalance.NewBalanceResponse
import retrofit2.Response

class NewBalanceCall(private val repository: PaymentClientHolder) {

    suspend operator fun invoke() : Response<NewBalanceResponse> {
        return repository.paymentClient.getBalance()
    }
}
