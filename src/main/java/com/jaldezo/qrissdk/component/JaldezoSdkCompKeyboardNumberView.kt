/*
 * Number pad view that inflates its key layout and sends each key's click to the one onKeyPressed
 * callback, along with the string that key reports. This covers the digits, the triple-zero key
 * and backspace, and the inflated layout is hosted as this view's child. What the string means,
 * such as treating backspace as a deletion, is left to the caller.
 */
package com.jaldezo.qrissdk.component

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import unnamed.KeyboardNumberPadBinding

class JaldezoSdkCompKeyboardNumberView : FrameLayout {
    /**
     * While this is null, the safe calls below drop key presses, so assign it before the user can
     * type.
     */
    var onKeyPressed: ((String) -> Unit)? = null

    private var binding: KeyboardNumberPadBinding

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        binding = KeyboardNumberPadBinding.inflate(inflater)

        // Every key forwards its value to the same listener
        binding.numPad0.setOnKeyClickListener { onKeyPressed?.invoke(it) }
        binding.numPad1.setOnKeyClickListener { onKeyPressed?.invoke(it) }
        binding.numPad2.setOnKeyClickListener { onKeyPressed?.invoke(it) }
        binding.numPad3.setOnKeyClickListener { onKeyPressed?.invoke(it) }
        binding.numPad4.setOnKeyClickListener { onKeyPressed?.invoke(it) }
        binding.numPad5.setOnKeyClickListener { onKeyPressed?.invoke(it) }
        binding.numPad6.setOnKeyClickListener { onKeyPressed?.invoke(it) }
        binding.numPad7.setOnKeyClickListener { onKeyPressed?.invoke(it) }
        binding.numPad8.setOnKeyClickListener { onKeyPressed?.invoke(it) }
        binding.numPad9.setOnKeyClickListener { onKeyPressed?.invoke(it) }
        binding.numPad0.setOnKeyClickListener { onKeyPressed?.invoke(it) }
        binding.numPad000.setOnKeyClickListener { onKeyPressed?.invoke(it) }
        binding.numPadBackspace.setOnKeyClickListener { onKeyPressed?.invoke(it) }

        // The binding is inflated without a parent, so its root appears only once it is added
        // here, with default FrameLayout parameters.
        addView(binding.root)
    }
}
