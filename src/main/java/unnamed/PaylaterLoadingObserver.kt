/*
 * Passes the event's content to updatePaylaterValid as a Boolean. Null content throws on the
 * non-null assertion, and non-Boolean content throws on the cast.
 */
package unnamed

import com.jaldezo.qrissdk.component.paymentmethod.CompPaylaterBalanceView
import com.jaldezo.qrissdk.helper.data.EventData

class PaylaterLoadingObserver(private val view: CompPaylaterBalanceView) : (EventData<*>) -> Unit {
    override fun invoke(event: EventData<*>) {
        CompPaylaterBalanceView.updatePaylaterValid(view, event.content!! as Boolean)
    }
}
