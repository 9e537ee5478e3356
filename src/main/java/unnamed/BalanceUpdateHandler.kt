/*
 * Turns balance events into updates on the payment-method rows. The wallet handler formats the new
 * balance as a Rupiah label, stores it on the view, reports it through the view's callback and
 * then rechecks the amount. The paylater handler passes the inquiry's content to the view's limit
 * display.
 */
package unnamed

import com.jaldezo.qrissdk.client.dto.newbalance.NewBalanceResponse
import com.jaldezo.qrissdk.client.dto.paylaterlimit.QrPaylaterMethodInquiryResponse
import com.jaldezo.qrissdk.component.paymentmethod.CompJaldeZoBalanceView
import com.jaldezo.qrissdk.component.paymentmethod.CompPaylaterBalanceView
import com.jaldezo.qrissdk.component.paymentmethod.viewdata.JaldezoBalanceStateViewData
import com.jaldezo.qrissdk.helper.data.EventData
import java.text.NumberFormat
import java.util.Locale

class BalanceUpdateHandler(private val view: CompJaldeZoBalanceView) : (EventData) -> Unit {

    override fun invoke(data: EventData) {

        val balance = (data.content as NewBalanceResponse?)?.balance

        val localeID = Locale("de", "DE")

        val formatRupiah = try {
            // The German locale uses dot thousands separators and comma decimals, with the
            // currency sign at the end. Cutting the last character removes that sign, so 12345
            // becomes roughly "Rp 12.345,00".
            val amount = NumberFormat.getCurrencyInstance(localeID).format(balance).let {
                it.substring(0, it.length - 1)
            }
            "Rp $amount"
        } catch (e: Exception) {
            // A null balance makes format throw, so the label falls back to "Rp 0".
            e.printStackTrace()
            "Rp 0"
        }

        view.updateAmount(formatRupiah)
        // This cast asserts non-null content. A missing response therefore throws here, after the
        // label was already set.
        view.balance = (data.content!! as NewBalanceResponse).balance
        view.callbackJaldeZoBalance?.let { it(JaldezoBalanceStateViewData(view.balance, true)) }
        // Called last so that checkBalance sees the balance stored above.
        view.checkBalance(view.amount)
    }
}

/**
 * The paylater row's counterpart of BalanceUpdateHandler.
 */
class PaylaterBalanceUpdateHandler(private val view: CompPaylaterBalanceView) : Function1<EventData<*>, Unit> {
    override fun invoke(data: EventData<*>) {
        val response = data.content as QrPaylaterMethodInquiryResponse?
        val content = response?.content!!
        view.updateLimit(content)
    }
}
