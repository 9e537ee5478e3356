/*
 * Requests the tenor list for a TenorListRequest by flattening its fields into a query map. Each
 * call builds a new Retrofit instance to send it.
 */
package unnamed

import com.jaldezo.paylatersdk.paymentmethod.client.dto.TenorListRequest
import com.jaldezo.paylatersdk.paymentmethod.client.dto.TenorListResponse
import retrofit2.Response

class TenorListCall(private val request: TenorListRequest) {

    suspend operator fun invoke(): Response<TenorListResponse> {

        // The keys are the names passed to getTenorList; note that phoneNumber is sent under the
        // key mobile.
        val queryMap = mapOf(
                "merchantCode" to request.merchantCode,
                "goodsCode" to request.goodsCode,
                "mobile" to request.phoneNumber,
                "amount" to request.amount,
                "transType" to request.transType)
        return PaylaterConnectionFactory.instance.buildRetrofit().create(ApiPayment::class.java).getTenorList(queryMap)
    }
}
