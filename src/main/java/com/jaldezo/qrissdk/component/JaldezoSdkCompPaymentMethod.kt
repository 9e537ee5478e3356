/*
 * Container for two payment-method choices, a Jaldezo balance and a paylater balance, that reports
 * the chosen method and the Jaldezo balance state through two callbacks. The constructor links the
 * two choices so that selecting one hides the other's indicator. bindViewModel must be called
 * afterwards to give the Jaldezo balance its view model, lifecycle owner and amount, and to
 * subscribe it to loading, error and balance updates.
 */
package com.jaldezo.qrissdk.component

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import androidx.lifecycle.LifecycleOwner

import com.jaldezo.qrissdk.R
import com.jaldezo.qrissdk.component.paymentmethod.viewdata.JaldezoBalanceStateViewData
import com.jaldezo.qrissdk.component.paymentmethod.viewdata.PaymentMethodViewData
import com.jaldezo.qrissdk.enums.PaymentMethod
import com.jaldezo.qrissdk.helper.data.EventObserver

import unnamed.BalanceFailedHandler
import unnamed.BalanceUpdateHandler
import unnamed.BalanceVisibilityObserver
import unnamed.PaymentMethodBinding
import unnamed.PaymentViewModel

class JaldezoSdkCompPaymentMethod : FrameLayout {

    var binding: PaymentMethodBinding

    var selectedPayment: PaymentMethod? = null
    var onPaymentMethodSelected: ((PaymentMethodViewData) -> Unit)? = null
    var onBalanceStateSelected: ((JaldezoBalanceStateViewData) -> Unit)? = null

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        val attribute = context.obtainStyledAttributes(
            attrs,
            R.styleable.JaldezoSdkCompPaymentMethod,
            0,
            0
        )
        val isJaldezo = attribute.getBoolean(
            R.styleable.JaldezoSdkCompPaymentMethod_paymentMethodJaldezo,
            true
        )
        val isPaylater = attribute.getBoolean(
            R.styleable.JaldezoSdkCompPaymentMethod_paymentMethodPaylater,
            false
        )

        // The typed array must be recycled only after all attributes are read, because reading
        // from it after this call is not allowed.
        attribute.recycle()

        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        binding = PaymentMethodBinding.inflate(inflater)

        // Selecting one payment method hides the selection indicator of the other
        binding.jaldezoBalance.setCallback { data ->
            binding.paylaterBalance.binding.selectedIndicator.visibility = View.INVISIBLE
            onPaymentMethodSelected?.invoke(data)
        }

        binding.paylaterBalance.setCallback { data ->
            binding.jaldezoBalance.binding.selectedIndicator.visibility = View.INVISIBLE
            onPaymentMethodSelected?.invoke(data)
        }

        // Only the Jaldezo balance reports balance-state changes; nothing is wired for the
        // paylater one.
        binding.jaldezoBalance.setCallbackJaldeZoBalance { data ->
            onBalanceStateSelected?.invoke(data)
        }

        addView(binding.rootLayout)
    }

    fun bindViewModel(viewModel: PaymentViewModel, lifecycleOwner: LifecycleOwner, amount: Double) {
        val jaldezoBalance = binding.jaldezoBalance

        // These three fields are set before loadData and the observers, which read the view model
        // and lifecycle owner back from the balance view.
        jaldezoBalance.viewModel = viewModel
        jaldezoBalance.lifecycleOwner = lifecycleOwner
        jaldezoBalance.amount = amount

        jaldezoBalance.viewModel.loadData()

        // Observers are bound to lifecycleOwner, so they stop receiving updates once it is
        // destroyed, and each call of bindViewModel registers three more.
        jaldezoBalance.viewModel.inProcessLiveData.observe(
            jaldezoBalance.lifecycleOwner, EventObserver(BalanceUpdateHandler(jaldezoBalance))
        )

        jaldezoBalance.viewModel.errorLiveData.observe(
            jaldezoBalance.lifecycleOwner, EventObserver(BalanceFailedHandler(jaldezoBalance))
        )

        jaldezoBalance.viewModel.balanceLiveData.observe(
            jaldezoBalance.lifecycleOwner, EventObserver(BalanceVisibilityObserver(jaldezoBalance))
        )
    }
}
