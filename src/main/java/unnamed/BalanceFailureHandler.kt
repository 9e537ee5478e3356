/*
 * Puts the paylater balance view into its failed state when invoked with an event. It hides
 * loading, shows the error message and indicator, dims the item and stops it taking clicks, then
 * logs the event.
 */
package unnamed

import android.util.Log
import android.view.View
import com.jaldezo.qrissdk.component.paymentmethod.CompPaylaterBalanceView
import com.jaldezo.qrissdk.helper.data.EventData

class BalanceFailureHandler(private val view: CompPaylaterBalanceView) : Function1<EventData<*>, Unit> {
    override fun invoke(data: EventData<*>) {
        view.binding.loadingView.visibility = View.GONE
        view.binding.errorMessageView.visibility = View.VISIBLE
        view.binding.itemContainer.alpha = 0.5f
        view.binding.errorIndicatorView.visibility = View.VISIBLE
        view.binding.balanceView.binding.tvAmount.text = "Rp -"
        view.binding.itemContainer.isClickable = false
        Log.i("-->Paylater_FAILED", "--> $data")
    }
}
