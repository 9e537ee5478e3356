/*
 * Draws two rows, balance and paylater, with an activate button and error lines, and starts in the
 * loading state with balance marked. On the first attach that finds both view-tree owners, it
 * takes the shared view model and observes eleven of its LiveData. Seven of the nine fetch results
 * redraw a row and then call setSelectedPayment with currentPaymentMethod. Row clicks go to
 * setPayment, but the paylater row forwards only while the last paylater result marked it
 * available. The checked marks follow the two confirm events, not the clicks.
 */
package com.jaldezo.paylatersdk.paymentmethod

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.findViewTreeViewModelStoreOwner
import com.jaldezo.qrissdk.R
import com.jaldezo.qrissdk.enums.PaymentMethod
import unnamed.ModulePaymentMethodViewBinding
import unnamed.setVisibleOrGone

/**
 * The payment-method choice of the confirmation screen (layout module_payment_method_view): the
 * JaldeZo balance and paylater. It uses the screen's own PaymentMethodViewModel (the fragment's
 * view-model store, found through the view tree), draws what loadData fetched, and sets the
 * chosen method on it with setPayment.
 */
class PaymentMethodView(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs) {

    /**
     * Inflated without a parent and added in init, so the layout root's layout_ attributes are not
     * applied and it gets FrameLayout's default params.
     */
    private val binding = ModulePaymentMethodViewBinding.inflate(LayoutInflater.from(context))
    /**
     * Stays null until an attach finds both owners, so clicks before that do nothing.
     */
    private var viewModel: PaymentMethodViewModel? = null
    /**
     * Written only by showPaylater, so a paylater tap is ignored until a paylater result has
     * arrived.
     */
    private var isPaylaterAvailable = false

    init {
        addView(binding.root)
        showLoading(true)
        // Balance is marked before any data arrives. Later marks come only from
        // livePaymentBalanceConfirmSelected and livePaymentPaylaterConfirmSelected.
        showSelected(PaymentMethod.BALANCE)
        binding.btnActivate.setVisibleOrGone(false)
        binding.limitAmount.setVisibleOrGone(false)
        binding.paylaterErrorMessage.setVisibleOrGone(false)
        binding.errorAmount.setVisibleOrGone(false)

        binding.payMethodJaldezo.setOnClickListener {
            viewModel?.setPayment(PaymentMethod.BALANCE)
        }
        binding.payMethodPaylater.setOnClickListener {
            if (isPaylaterAvailable) viewModel?.setPayment(PaymentMethod.PAYLATER)
        }
        binding.btnActivate.setOnClickListener {
            viewModel?.isBtnActivatePressed()
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // A detached and reattached view keeps its first view model, so observers are never
        // registered twice.
        if (viewModel != null) return
        // If either owner is missing, the view stays in its loading state and tries again on the
        // next attach.
        val lifecycleOwner = findViewTreeLifecycleOwner() ?: return
        val storeOwner = findViewTreeViewModelStoreOwner() ?: return
        val vm = ViewModelProvider(storeOwner)[PaymentMethodViewModel::class.java]
        viewModel = vm

        // Plain observers that only draw the latest state, so the screen's EventObservers still
        // handle each event. After every fetch result the readiness of the chosen method is asked
        // again, which enables or disables Pay.
        vm.liveBalanceUser.observe(lifecycleOwner) {
            showBalance(vm, sufficient = true)
            vm.setSelectedPayment(vm.currentPaymentMethod)
        }
        vm.liveBalanceUserInsufficient.observe(lifecycleOwner) {
            // An insufficient balance shows the amount with the error line, but does not ask again
            // about the chosen method's readiness.
            showBalance(vm, sufficient = false)
        }
        vm.liveBalanceBadRequest.observe(lifecycleOwner) {
            showBalance(vm, sufficient = false)
            vm.setSelectedPayment(vm.currentPaymentMethod)
        }
        vm.liveTokenInvalid.observe(lifecycleOwner) {
            // A token failure only ends the loading state; no balance text is set.
            showLoading(false)
        }
        vm.livePaylaterUserInfo.observe(lifecycleOwner) {
            showPaylater(available = true, message = null)
            vm.setSelectedPayment(vm.currentPaymentMethod)
        }
        vm.livePaylaterDisabled.observe(lifecycleOwner) {
            showPaylater(available = false, message = null)
            // Runs after showPaylater made the row visible, so a disabled paylater ends up with
            // its whole row hidden.
            binding.payMethodPaylater.setVisibleOrGone(false)
            vm.setSelectedPayment(vm.currentPaymentMethod)
        }
        vm.livePaylaterInactive.observe(lifecycleOwner) {
            showPaylater(available = false, message = null)
            // Must follow showPaylater, which hides btnActivate; the other order would leave the
            // button hidden.
            binding.btnActivate.setVisibleOrGone(true)
            vm.setSelectedPayment(vm.currentPaymentMethod)
        }
        vm.livePaylaterTransactionIsNotAllowed.observe(lifecycleOwner) {
            showPaylater(available = false, message = it.content)
            vm.setSelectedPayment(vm.currentPaymentMethod)
        }
        vm.livePaylaterBadRequest.observe(lifecycleOwner) {
            // A bad request shows a fixed string, while the not-allowed case above shows the text
            // its event carries.
            showPaylater(available = false, message = resources.getString(R.string.jaldezo_sdk_paylater_not_available))
            vm.setSelectedPayment(vm.currentPaymentMethod)
        }
        vm.livePaymentBalanceConfirmSelected.observe(lifecycleOwner) {
            showSelected(PaymentMethod.BALANCE)
        }
        vm.livePaymentPaylaterConfirmSelected.observe(lifecycleOwner) {
            showSelected(PaymentMethod.PAYLATER)
        }
    }

    private fun showLoading(isLoading: Boolean) {
        binding.layoutPaymentMethodShimmer.rootView.setVisibleOrGone(isLoading)
        binding.payMethodJaldezo.setVisibleOrGone(!isLoading)
    }

    private fun showBalance(vm: PaymentMethodViewModel, sufficient: Boolean) {
        showLoading(false)
        binding.labelAmount.hideLoading()
        // Example: a balance of 1234567 formats as "1,234,567" with comma grouping, and the
        // replace turns it into "Rp1.234.567". The ".0f" drops the fraction by rounding.
        binding.labelAmount.setText("Rp${String.format("%1\$,.0f", vm.balance.toDouble())}".replace(",", "."))
        binding.errorAmount.hideLoading()
        binding.errorAmount.setText(resources.getString(R.string.jaldezo_sdk_balance_insufficient))
        // The insufficient text is set every time; only its visibility depends on sufficient.
        binding.errorAmount.setVisibleOrGone(!sufficient)
    }

    private fun showPaylater(available: Boolean, message: String?) {
        isPaylaterAvailable = available
        binding.payMethodPaylater.setVisibleOrGone(true)
        // An unavailable paylater row stays visible at half alpha. The click listener reads
        // isPaylaterAvailable, not the alpha.
        binding.payMethodPaylater.alpha = if (available) 1f else 0.5f
        binding.btnActivate.setVisibleOrGone(false)
        binding.paylaterErrorMessage.text = message ?: ""
        // An empty message counts as none, so the line is hidden.
        binding.paylaterErrorMessage.setVisibleOrGone(!message.isNullOrEmpty())
    }

    private fun showSelected(method: PaymentMethod) {
        // Any method other than PAYLATER marks balance. Each row has a checked and an unchecked
        // radio view, and exactly one of each pair is made visible.
        val balance = method != PaymentMethod.PAYLATER
        binding.radiobuttonCheckJaldezo.setVisibleOrGone(balance)
        binding.radiobuttonJaldezo.setVisibleOrGone(!balance)
        binding.radiobuttonCheckPaylater.setVisibleOrGone(!balance)
        binding.radiobuttonPaylater.setVisibleOrGone(balance)
    }
}
