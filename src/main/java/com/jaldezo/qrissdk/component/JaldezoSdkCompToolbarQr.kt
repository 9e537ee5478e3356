/*
 * Toolbar view with a title and a back icon whose text and colors come from XML attributes, with
 * setters for the title and the back-button click. resetDefaultStyle later overwrites those
 * attribute values with a fixed white-on-blue style and reveals the logo and pattern images.
 */
package com.jaldezo.qrissdk.component

import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import androidx.core.content.ContextCompat

import com.jaldezo.qrissdk.R

import unnamed.QrToolbarBinding

class JaldezoSdkCompToolbarQr : FrameLayout {

    var binding: QrToolbarBinding

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        val attribute = context.obtainStyledAttributes(
            attrs,
            R.styleable.JaldezoSdkCompToolbarQr,
            0,
            0
        )

        // A missing attribute gives null, which becomes an empty string so that the check below
        // also replaces it with "Title".
        var title = attribute.getString(R.styleable.JaldezoSdkCompToolbarQr_title) ?: ""
        val titleColor = attribute.getColor(
            R.styleable.JaldezoSdkCompToolbarQr_titleColor,
            Color.BLACK
        )
        val iconColor = attribute.getColor(
            R.styleable.JaldezoSdkCompToolbarQr_iconColor,
            Color.BLACK
        )
        attribute.recycle()

        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        binding = QrToolbarBinding.inflate(inflater)

        if (title.isEmpty()) {
            title = "Title"
        }

        binding.titleLabel.text = title
        binding.titleLabel.setTextColor(titleColor)
        // The one-argument color filter uses SRC_ATOP, while resetDefaultStyle uses SRC_IN, so the
        // two tints can blend differently with the icon.
        binding.backButton.setColorFilter(iconColor)

        addView(binding.rootLayout)
    }

    fun setTitle(title: String) {
        binding.titleLabel.text = title
    }

    fun getTitle(): String {
        return binding.titleLabel.text.toString()
    }

    fun setIconClickListener(callback: () -> Unit) {
        // Each call replaces the previous listener, and the clicked view itself is not passed on.
        binding.backButton.setOnClickListener { callback() }
    }

    /**
     * Applies the jaldezo sdk blue style to the toolbar
     */
    fun resetDefaultStyle() {
        // Overrides any title set from XML or setTitle; calling setTitle afterwards changes only
        // the text, not the colors.
        binding.titleLabel.text = "Secure payment with "
        binding.titleLabel.setTextColor(ContextCompat.getColor(context, R.color.jaldezo_sdk_white))
        binding.backButton.setColorFilter(ContextCompat.getColor(context, R.color.jaldezo_sdk_white), PorterDuff.Mode.SRC_IN)
        binding.constraintRoot.setBackgroundColor(ContextCompat.getColor(context, R.color.jaldezo_sdk_blue))
        binding.logoImage.visibility = View.VISIBLE
        binding.patternImage.visibility = View.VISIBLE
    }
}
