/*
 * Shows a paylater partner row as a selectable payment method and sets its label from a list of
 * partner limits. setLimitPaylater swaps the loading layout for the paylater layout. For each
 * MAUCASH entry it then shows the row, writes the limit as a currency label and reports to
 * viewModel whether the limit covers balance. setLimitMaucashValid switches the insufficient label
 * and tap handling together. A tap while loading is ignored; otherwise callback gets PAYLATER with
 * MAUCASH.
 */
package com.jaldezo.qrissdk.component.paymentmethod

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.lifecycle.LifecycleOwner
import com.jaldezo.qrissdk.client.dto.paylaterlimit.PaylaterContentItem
import com.jaldezo.qrissdk.component.paymentmethod.viewdata.Paylater
import com.jaldezo.qrissdk.component.paymentmethod.viewdata.PaymentMethodViewData
import com.jaldezo.qrissdk.enums.PaymentMethod
import com.jaldezo.qrissdk.helper.data.EventData
import java.text.NumberFormat
import java.util.Locale
import unnamed.PaylaterBalanceViewBinding
import unnamed.PaylaterViewModel

/**
 * Paylater Balance View
 * contains: [maucash] of paylater
 */
class CompPaylaterBalanceView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet,
) : FrameLayout(context, attrs) {
    lateinit var binding: PaylaterBalanceViewBinding
    lateinit var viewModel: PaylaterViewModel
    lateinit var lifecycleOwner: LifecycleOwner
    /**
     * Each MAUCASH limit is compared with this value; at 0.0, any non-negative limit counts as
     * enough.
     */
    private var balance: Double = 0.0

    var callback: ((viewData: PaymentMethodViewData)->Unit)? = null

    init {
        val inflater: LayoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        binding = PaylaterBalanceViewBinding.inflate(inflater) // Inflate the binding

        binding.payMethodMaucash.setOnClickListener {
            if (binding.labelAmountMaucash.root.loadingView.visibility == VISIBLE)
            {
                //ignore, still loading
            }
            else {
                binding.checklistMaucash.visibility = VISIBLE
                callback?.invoke(PaymentMethodViewData(PaymentMethod.PAYLATER, Paylater.MAUCASH))
            }
        }

        addView(binding.root)
    }

    private fun setLimitPaylater(limitList: List<PaylaterContentItem?>) {
        binding.payMethodJaldezoLoading.visibility = GONE
        binding.payMethodPaylater.visibility = VISIBLE

        // Null entries fail the safe-call match and are skipped. Every MAUCASH entry rewrites the
        // same label and reports again, so the last one wins.
        for (item in limitList){
            if (item?.partnerName == Paylater.MAUCASH){
                binding.payMethodMaucash.visibility = VISIBLE
                // The de-DE currency format uses dot grouping and a decimal comma and ends with
                // the euro sign; for example, 1500000 becomes 1.500.000,00 €. The substring drops
                // that last character before "Rp " is added in front.
                val locale = Locale("de", "DE")
                binding.labelAmountMaucash.binding.amountText.text = try {
                    // A null limit makes format throw, so the label falls back to "Rp 0".
                    val resultTemp = NumberFormat.getCurrencyInstance(locale).format(item?.limit?.toDouble())
                    "Rp " + resultTemp.substring(0, resultTemp.length - 1)
                } catch (e: Exception) {
                    e.printStackTrace()
                    "Rp 0"
                }

                // The limit must cover balance, equality included; a null limit counts as 0, as
                // in the label.
                val isEnough = (item?.limit?.toDouble() ?: 0.0) >= balance
                viewModel.setValidBalance(EventData(isSufficient = isEnough), Paylater.MAUCASH)
            }
        }
    }

    private fun setLimitMaucashValid(isValid: Boolean) {

        binding.lblMaucashInsufficient.visibility = if (isValid) GONE else VISIBLE
        // Unlike the balance row, a valid result here turns taps back on.
        binding.payMethodMaucash.isClickable = isValid
    }
}
