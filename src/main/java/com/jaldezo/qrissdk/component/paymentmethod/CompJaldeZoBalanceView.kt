/*
 * Shows the user's balance as a selectable payment method: it inflates a layout, adds it as its
 * only child, and reports taps through callback. A tap is ignored while the amount label's loading
 * view is visible. Otherwise the checklist icon is shown and callback receives BALANCE.
 * checkBalance compares balance with a total and pushes the result into viewModel, so viewModel
 * must be assigned before that call.
 */
package com.jaldezo.qrissdk.component.paymentmethod

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.LifecycleOwner
import com.jaldezo.qrissdk.component.paymentmethod.viewdata.JaldezoBalanceStateViewData
import com.jaldezo.qrissdk.component.paymentmethod.viewdata.PaymentMethodViewData
import com.jaldezo.qrissdk.enums.PaymentMethod
import com.jaldezo.qrissdk.helper.data.EventData
import unnamed.JaldezoBalanceViewBinding
import unnamed.PaymentViewModel

/**
 * JaldeZo Balance View
 * payment method item showing the JaldeZo balance
 */
class CompJaldeZoBalanceView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet,
) : FrameLayout(context, attrs) {

    /**
     * Each lateinit property throws UninitializedPropertyAccessException if it is read before it
     * is assigned.
     */
    lateinit var binding: JaldezoBalanceViewBinding
    lateinit var viewModel: PaymentViewModel
    lateinit var lifecycleOwner: LifecycleOwner
    // BalanceUpdateHandler sets the balance from the balance answer before checkBalance runs
    var balance: Double = 0.0
    var amount: Double = 0.0

    var callback: ((viewData: PaymentMethodViewData)->Unit)? = null
    var callbackJaldeZoBalance: ((state: JaldezoBalanceStateViewData)->Unit)? = null

    init {
        // No parent is passed to the inflate call, so the root is attached by the addView call at
        // the end of init.
        val inflater: LayoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        binding = JaldezoBalanceViewBinding.inflate(inflater) // Inflate the binding

        binding.checklistIcon.visibility = VISIBLE
        binding.payMethodLayout.setOnClickListener {
            // While the amount is still loading, the tap neither shows the icon nor reaches
            // callback.
            if (binding.amountLabel.root.loadingView.visibility == View.VISIBLE)
            {
                //ignore, still loading
            }
            else {
                binding.checklistIcon.visibility = VISIBLE
                callback?.invoke(PaymentMethodViewData(PaymentMethod.BALANCE))
            }
        }

        addView(binding.root)

    }

    private fun setAmountJaldezo(amount: String) {

        binding.payMethodLoadingLayout.visibility = GONE
        binding.payMethodLayout.visibility = VISIBLE
        binding.amountLabel.binding.amountText.text = amount
    }

    /**
     * An invalid result disables taps and hides the icon, but a later valid result only hides the
     * text and leaves both unchanged.
     */
    private fun setAmountJaldeZoValid(isValid: Boolean) {
        binding.insufficientText.visibility = if (isValid) GONE else VISIBLE

        if (binding.insufficientText.visibility == VISIBLE){
            binding.payMethodLayout.isClickable = false
            binding.checklistIcon.visibility = INVISIBLE
        }
    }

    fun checkBalance(totalAmount: Double) {
        // Equality counts as enough: a balance of 50.0 against a total of 50.0 gives true, and
        // 49.99 gives false.
        val isEnough = balance >= totalAmount
        viewModel.setBalanceAmount(EventData(isSufficient = isEnough))
    }
}
