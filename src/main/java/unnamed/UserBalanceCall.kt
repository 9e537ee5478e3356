/*
 * Fetches the user balance on a newly built Retrofit client and returns only the body, which is
 * null for an unsuccessful response.
 */
package unnamed

import com.jaldezo.paylatersdk.paymentmethod.client.dto.UserBalanceResponseDto

class UserBalanceCall {
    suspend operator fun invoke(): UserBalanceResponseDto? {
        return PaylaterConnectionFactory.instance.buildRetrofit().create(ApiPayment::class.java).getUserBalance().body()
    }
}
