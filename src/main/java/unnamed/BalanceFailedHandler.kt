package unnamed

import android.util.Log
import android.view.View
import com.jaldezo.qrissdk.component.paymentmethod.CompJaldeZoBalanceView
import com.jaldezo.qrissdk.helper.data.EventData

/**
 * Event listener for a failed balance load. It replaces the loader with the container and shows an
 * error label.
 */
class BalanceFailedHandler(
    private val balanceView: CompJaldeZoBalanceView
) : Function1<EventData, Unit> {

    override fun invoke(data: EventData) {
        // Hide visibility.
        balanceView.binding.loadingView.visibility = View.GONE

        // Show visibility.
        balanceView.binding.balanceContainer.visibility = View.VISIBLE

        // Set label balance text.
        balanceView.binding.balanceAmount.binding.label.text = "Maaf Terjadi Gangguan"

        // Disable clicks while in the error state.
        balanceView.binding.balanceContainer.isClickable = false
        // Hide the action view.
        balanceView.binding.actionView.visibility = View.INVISIBLE

        Log.i("-->BALANCE_FAILED", "--> $data");
    }
}
