/*
 * One key of a numeric keypad, configured from XML through the padTitle attribute (default "0")
 * and the modeBackspace flag. In backspace mode the icon replaces the text label. The click
 * listener always reports padTitle, so a backspace key reports whatever title it was given, or "0"
 * if none was given.
 */
package com.jaldezo.qrissdk.component

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.jaldezo.qrissdk.R
import unnamed.KeyboardNumberItemBinding

class JaldezoSdkCompKeyboardNumberItemView(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs) {
    private lateinit var binding: KeyboardNumberItemBinding

    /**
     * Fixed at construction; it is both the visible label and the value passed to the click
     * callback.
     */
    val padTitle: String

    init {
        val styledAttributes = context.obtainStyledAttributes(attrs, R.styleable.JaldezoSdkCompKeyboardNumberItemView, 0, 0)
        padTitle = styledAttributes.getString(R.styleable.JaldezoSdkCompKeyboardNumberItemView_padTitle) ?: "0"
        val modeBackspace = styledAttributes.getBoolean(R.styleable.JaldezoSdkCompKeyboardNumberItemView_modeBackspace, false)
        styledAttributes.recycle()

        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        binding = KeyboardNumberItemBinding.inflate(inflater)

        binding.labelPadTitle.text = padTitle
        binding.labelPadTitle.visibility = if (modeBackspace) GONE else VISIBLE
        binding.imgIcon.visibility = if (modeBackspace) VISIBLE else GONE

        addView(binding.root)
    }

    /**
     * Replaces any previous listener on itemView, so only the last callback registered receives
     * taps.
     */
    fun setOnKeyClickListener(callback: (numberInfo: String) -> Unit) {
        binding.itemView.setOnClickListener {
            callback(padTitle)
        }
    }
}
