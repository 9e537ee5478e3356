package unnamed

import com.jaldezo.qrissdk.client.dto.paylaterlimit.QrPaylaterMethodInquiryResponse
import com.jaldezo.qrissdk.component.paymentmethod.CompPaylaterBalanceView
import com.jaldezo.qrissdk.helper.data.EventData

class BalanceUpdateHandler(private val view: CompPaylaterBalanceView) : Function1<EventData<*>, Unit> {
    override fun invoke(data: EventData<*>) {
        val response = data.content as QrPaylaterMethodInquiryResponse?
        val content = response?.content!!
        view.updateLimit(content)
    }
}
