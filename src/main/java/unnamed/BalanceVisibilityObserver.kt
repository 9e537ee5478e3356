/*
 * Pushes each visibility event into the given balance view.
 */
package unnamed

import com.jaldezo.qrissdk.component.paymentmethod.CompJaldeZoBalanceView
import com.jaldezo.qrissdk.helper.data.EventData

/**
 * Observer specific for changes in visibility
 */
class BalanceVisibilityObserver(private val view: CompJaldeZoBalanceView) : (EventData<*>) -> Unit {
    override fun invoke(value: EventData<*>) {
        // content must be a non-null Boolean: null throws NullPointerException, and any other type
        // throws ClassCastException.
        val isVisible = value.content!! as Boolean

        CompJaldeZoBalanceView.updateValidity(view, isVisible)
    }
}
