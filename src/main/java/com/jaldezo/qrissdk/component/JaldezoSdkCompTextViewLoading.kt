/*
 * Label view that shows either styled text or a progress indicator in its place, never both. XML
 * attributes set the text size, color and text, and whether the view starts in the waiting state.
 * showLoading, hideLoading and setText switch or update it afterwards.
 */
package com.jaldezo.qrissdk.component

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import com.jaldezo.qrissdk.R

import unnamed.TextViewLoadingBinding

class JaldezoSdkCompTextViewLoading : FrameLayout {

    var binding: TextViewLoadingBinding

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        val attribute = context.obtainStyledAttributes(
            attrs,
            R.styleable.JaldezoSdkCompTextViewLoading,
            0,
            0
        )

        // Falls back to 30 pixels when the attribute is absent; the value is already in pixels,
        // hence the PX unit below.
        val textSize = attribute.getDimensionPixelSize(
            R.styleable.JaldezoSdkCompTextViewLoading_textSize,
            30
        )

        val textColor = attribute.getColor(
            R.styleable.JaldezoSdkCompTextViewLoading_textColor,
            Color.BLACK
        )

        // Null when the attribute is missing, which leaves the label empty.
        val text = attribute.getString(R.styleable.JaldezoSdkCompTextViewLoading_text)
        val isWait = attribute.getBoolean(R.styleable.JaldezoSdkCompTextViewLoading_isWait, false)

        attribute.recycle()

        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        binding = TextViewLoadingBinding.inflate(inflater)
        binding.label.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize.toFloat())
        binding.label.setTextColor(textColor)
        binding.label.text = text

        if (isWait) {
            showLoading()
        } else {
            hideLoading()
        }

        addView(binding.root)
    }

    /**
     * Hiding the label with GONE lets the indicator take its space instead of leaving a blank gap.
     */
    fun showLoading() {
        binding.waitCircular.visibility = View.VISIBLE
        binding.label.visibility = View.GONE
    }

    fun hideLoading() {
        binding.waitCircular.visibility = View.GONE
        binding.label.visibility = View.VISIBLE
    }

    fun setText(text: String) {
        binding.label.text = text
    }
}
