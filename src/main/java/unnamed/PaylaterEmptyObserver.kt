/*
 * Hides both the balance and detail containers of a paylater balance view whenever an event
 * arrives, whatever its content, then logs the event.
 */
package unnamed

import android.util.Log
import android.view.View
import com.jaldezo.qrissdk.component.paymentmethod.CompPaylaterBalanceView
import com.jaldezo.qrissdk.helper.data.EventData

class PaylaterEmptyObserver(private val view: CompPaylaterBalanceView) : (EventData<*>) -> Unit {
    override fun invoke(event: EventData<*>) {
        view.binding.balanceContainer.visibility = View.GONE
        view.binding.detailContainer.visibility = View.GONE
        Log.i("-->Paylater Empty", "--> $event")
    }
}
