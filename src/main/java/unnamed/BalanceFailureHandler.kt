package unnamed

import android.util.Log
import android.view.View
import com.jaldezo.qrissdk.component.paymentmethod.CompPaylaterBalanceView
import com.jaldezo.qrissdk.helper.data.EventData

class BalanceFailureHandler(private val view: CompPaylaterBalanceView) : Function1<EventData<*>, Unit> {
    override fun invoke(data: EventData<*>) {
        view.binding.loadingView.setVisibility(View.GONE)
        view.binding.errorMessageView.setVisibility(View.VISIBLE)
        view.binding.itemContainer.setAlpha(0.5f)
        view.binding.errorIndicatorView.setVisibility(View.VISIBLE)
        view.binding.balanceView.getBinding().tvAmount.setText("Rp -")
        view.binding.itemContainer.setClickable(false)
        Log.i("-->Paylater_FAILED", "--> $data")
    }
}
