/*
 * Small badge view that displays a single letter taken from a title string and can read that
 * letter back.
 */
package com.jaldezo.qrissdk.component

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import unnamed.LogoQrBinding

class JaldezoSdkCompLogoQr : FrameLayout {
    private var binding: LogoQrBinding

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        binding = LogoQrBinding.inflate(inflater)

        addView(binding.root)

    }

    // Shows only the first character of the title
    fun setInitial(title: String) {
        // Needs a non-empty title, since title[0] throws on an empty string; for example "Payment"
        // shows "P".
        binding.tvInitial.text = title[0].toString()
    }

    fun getInitial(): String {
        return binding.tvInitial.text.toString()
    }
}
