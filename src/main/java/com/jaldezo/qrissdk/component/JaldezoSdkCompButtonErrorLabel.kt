/*
 * A FrameLayout that inflates a binding holding a filled button, an outlined button and an error
 * label. Both buttons always carry the same title. That title comes from an XML attribute, or
 * "Bayar" if it is absent. setButtonType chooses which button is visible. setOnClickCallback wires
 * both buttons so that a tap disables both before the caller's callback runs, and setState is how
 * they are enabled again. The error text is read from XML but the label starts hidden.
 */
package com.jaldezo.qrissdk.component

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.jaldezo.qrissdk.R
import unnamed.ButtonErrorLabelBinding
import unnamed.setVisibleOrGone

class JaldezoSdkCompButtonErrorLabel(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs) {

    /**
     * Assigned in init, so every public method can use it without a check.
     */
    private lateinit var binding: ButtonErrorLabelBinding

    enum class ButtonType {
        PRIMARY,
        OUTLINED
    }

    private var errorMessage: String? = null

    init {
        // The typed array is read here and must be recycled, as on the next lines, before it is
        // discarded.
        val styledAttributes = context.obtainStyledAttributes(attrs, R.styleable.JaldezoSdkCompButtonErrorLabel, 0, 0)
        val buttonText = styledAttributes.getString(R.styleable.JaldezoSdkCompButtonErrorLabel_buttonTitle) ?: "Bayar"
        errorMessage = styledAttributes.getString(R.styleable.JaldezoSdkCompButtonErrorLabel_errorMessage)
        styledAttributes.recycle()

        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Inflated with no parent and then added as the only child through addView below.
        binding = ButtonErrorLabelBinding.inflate(inflater)
        binding.payButton.text = buttonText
        binding.payButtonOutlined.text = buttonText
        binding.errorMessage.text = errorMessage ?: ""
        binding.errorMessage.visibility = View.GONE

        addView(binding.root)
    }

    /**
     * Disabling both buttons before the callback stops a second tap from firing it again until
     * setState(true) is called.
     */
    fun setOnClickCallback(callback: (v: View) -> Unit) {
        binding.payButton.setOnClickListener {
            it.isEnabled = false
            binding.payButtonOutlined.isEnabled = false
            callback(it)
        }
        binding.payButtonOutlined.setOnClickListener {
            binding.payButton.isEnabled = false
            it.isEnabled = false
            callback(it)
        }
    }

    fun setState(enable: Boolean) {
        binding.payButton.isEnabled = enable
        binding.payButtonOutlined.isEnabled = enable
    }

    fun setButtonTitle(title: String) {
        binding.payButton.text = title
        binding.payButtonOutlined.text = title
    }

    /**
     * Reads only the filled button, which is correct because setButtonTitle and init keep both
     * texts equal.
     */
    fun getButtonTitle(): String = binding.payButton.text.toString()

    /**
     * Any type other than OUTLINED, that is PRIMARY, shows the filled button and hides the
     * outlined one.
     */
    fun setButtonType(type: ButtonType) {
        if (type == ButtonType.OUTLINED) {
            binding.payButton.setVisibleOrGone(false)
            binding.payButtonOutlined.setVisibleOrGone(true)
        } else {
            binding.payButton.setVisibleOrGone(true)
            binding.payButtonOutlined.setVisibleOrGone(false)
        }
    }
}
