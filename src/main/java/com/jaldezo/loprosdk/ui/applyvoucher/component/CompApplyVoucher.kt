/*
 * Wraps the voucher-apply row as a custom view that starts hidden, reading its label texts from
 * XML attributes at construction. The host must call setupApplyVoucherComponent for the row to
 * appear, and only when the voucher feature flag allows it. After that, showSelectedVoucherInfo
 * and resetSelectedVoucherInfo switch the row between a selected state (checkmark icon, count line
 * shown) and an idle state (voucher icon, count line hidden). Taps reach the host only through the
 * callback given to onClick.
 */
package com.jaldezo.loprosdk.ui.applyvoucher.component

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.jaldezo.loprosdk.ui.applyvoucher.viewdata.LoproApplyVoucherViewData
import com.jaldezo.qrissdk.R
import com.jaldezo.qrissdk.enums.CobrandFeatures
import unnamed.VoucherApplyBinding
import unnamed.setVisibleOrGone

class CompApplyVoucher(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs) {

    private var cashbackInfo: String?= ""
    private var totalVoucherUsed: String?= ""
    private var binding: VoucherApplyBinding

    init {
        context.obtainStyledAttributes(
            attrs,
            R.styleable.JaldezoSdkCompApplyVoucher,
            0,
            0
        ).apply {
            // Falls back to a fixed label when the XML attribute is absent, so the text set below
            // is never null.
            cashbackInfo = getString(R.styleable.JaldezoSdkCompApplyVoucher_textCashbackInfo) ?: "Pakai Promo"
            totalVoucherUsed = getString(R.styleable.JaldezoSdkCompApplyVoucher_textTotalVoucherUsed) ?: ""
            // Both attributes are read before recycling, since the typed array must not be used
            // after this call.
            recycle()
        }
        val inflater = context.getSystemService(
            Context.LAYOUT_INFLATER_SERVICE
        ) as LayoutInflater

        binding = VoucherApplyBinding.inflate(inflater)
        binding.cashbackText.text = cashbackInfo
        binding.tvTotalVoucherUsed.text = totalVoucherUsed
        // The row stays hidden whatever the attributes say, until setupApplyVoucherComponent
        // applies the feature flag.
        binding.layoutApplyVoucher.setVisibleOrGone(false)
        binding.voucherIcon.setImageResource(R.drawable.jaldezo_sdk_ic_voucher)
        binding.tvTotalVoucherUsed.setVisibleOrGone(false)

        addView(binding.root)
    }

    private fun initComponent() {
       // Visibility follows CobrandFeatures.VOUCHER.visibility at the moment of the call, so
       // calling setup again re-applies the current value.
       if (isApplyVoucherEnableShowed()) {
           showComponent(true)
       } else {
           showComponent(false)
       }
    }

    private fun showComponent(isShown: Boolean) {
        binding.layoutApplyVoucher.setVisibleOrGone(isShown)
    }

    fun onClick(callback: () -> Unit) {
        binding.applyVoucher.setOnClickListener { callback() }
    }

    // SHOW SELECTED VOUCHER INFO COMPONENT
    fun showSelectedVoucherInfo(data : LoproApplyVoucherViewData) {
        binding.voucherIcon.setImageResource(R.drawable.jaldezo_sdk_ic_checkmark_blue_circle)
        binding.cashbackText.text = data.cashbackInfo
        binding.tvTotalVoucherUsed.setVisibleOrGone(true)
        // countSelected fills the string resource's placeholder, for example a count of 2 is
        // formatted into that text as 2.
        binding.tvTotalVoucherUsed.text = this.resources.getString(R.string.jaldezo_sdk_lopro_total_selected_voucher, data.countSelected)
    }

    // Reset Selected Voucher Info
    fun resetSelectedVoucherInfo() {
        binding.voucherIcon.setImageResource(R.drawable.jaldezo_sdk_ic_voucher)
        // The title comes from a string resource rather than the cashbackInfo attribute, so a
        // custom XML label is not brought back here.
        binding.cashbackText.text = this.resources.getString(R.string.jaldezo_sdk_apply_voucher_title)
        binding.tvTotalVoucherUsed.setVisibleOrGone(false)
    }

    fun isApplyVoucherEnableShowed(): Boolean {
        return CobrandFeatures.VOUCHER.visibility
    }

    fun setupApplyVoucherComponent() {
        initComponent()
    }

}
