/*
 * Sends the PIN and the view model's checkout fields to the repository's createPayment, then posts
 * a web-view event with URL, id and transaction number, or a no-URL event. A null repository or
 * null response posts nothing. Exceptions propagate to the launching coroutine's handler.
 */
package unnamed

import com.jaldezo.paylatersdk.paylater.viewdata.PinToWebviewData
import com.jaldezo.paylatersdk.paymentmethod.client.dto.CreatePaymentResponseDto
import com.jaldezo.qrissdk.helper.data.EventData

class CreatePaymentCoroutine(
    private val paylaterClient: PaylaterRepository?,
    private val viewModel: PaylaterEntryPinViewModel,
    private val pin: String
) {
    suspend operator fun invoke() {
        val response: CreatePaymentResponseDto? = paylaterClient?.createPayment(
            pin,
            viewModel.inquiryId,
            viewModel.totalAmount,
            viewModel.discountPaymentCode,
            viewModel.farePrice,
            viewModel.tipAmount,
            viewModel.tenor,
            viewModel.promoCode
        )

        response?.let {
            val paylaterWebUrl = it.paylaterWebUrl
            // A null or empty URL means there is nothing to open, so the no-URL event fires
            // instead.
            if (paylaterWebUrl.isNullOrEmpty() || paylaterWebUrl == "") {
                viewModel.paylaterNoUrlEvent.value = EventData()
            } else {
                viewModel.paylaterWebViewEvent.value =
                    EventData(data = PinToWebviewData(paylaterWebUrl, it.id.toString(), it.transactionNumber))
            }
        }
    }
}
