/*
 * A custom view wrapping one button whose title comes from the buttonTitle XML attribute or a
 * fixed default. The listener registered through onClick disables the button before running the
 * callback. Because of that, further taps do nothing until the host re-enables the button with
 * setState(true).
 */
package com.jaldezo.loprosdk.ui.applyvoucher.component

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.jaldezo.qrissdk.R
import unnamed.UseVoucherLaterBinding

class CompButtonUseVoucherLater(
    context: Context, attrs: AttributeSet
): FrameLayout(
    context, attrs
){
    private var errorMsg: String?= ""
    private var binding: UseVoucherLaterBinding

    init {
        val buttonTitle: String
        context.obtainStyledAttributes(
            attrs,
            R.styleable.JaldezoSdkCompButtonErrorLabel,
            0,
            0
        ).apply {
            // buttonTitle is a local val assigned inside apply, so it is set exactly once before
            // the binding uses it below.
            buttonTitle =
                getString(R.styleable.JaldezoSdkCompButtonErrorLabel_buttonTitle)
                    ?: "Gunakan Nanti"
            errorMsg = getString(R.styleable.JaldezoSdkCompButtonErrorLabel_errorMessage)
            recycle()
        }

        val inflater = context.getSystemService(
            Context.LAYOUT_INFLATER_SERVICE
        ) as LayoutInflater

        binding = UseVoucherLaterBinding.inflate(inflater)
        binding.useVoucherLaterButton.text = buttonTitle

        addView(binding.root)
    }

    private fun enable() {
        binding.useVoucherLaterButton.isEnabled = true
    }

    private fun disable() {
        binding.useVoucherLaterButton.isEnabled = false
    }

    private fun getBinding(): UseVoucherLaterBinding {
        // Binds to the first child, which is the root view added in init.
        return UseVoucherLaterBinding.bind(getChildAt(0))
    }

    fun setButtonTitle(title: String) {
        binding.useVoucherLaterButton.text = title
    }

    fun onClick(callback: (View) -> Unit) {
        binding.useVoucherLaterButton.setOnClickListener {
            // Disabling first stops a second tap from firing while the callback runs, and the
            // button stays disabled until setState(true) is called.
            this.disable()
            callback(it)
        }
    }

    fun setState(state: Boolean) {
        if (state) {
            binding.useVoucherLaterButton.isEnabled = true
        } else {
            binding.useVoucherLaterButton.isEnabled = false
        }
    }
}
