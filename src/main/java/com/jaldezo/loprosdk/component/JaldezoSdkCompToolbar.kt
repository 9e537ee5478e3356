/*
 * Inflates a toolbar layout with a title label, a back button and a shadow view, styled from XML
 * attributes, and exposes the title, shadow visibility, back-click callback and text color. Each
 * member reaches the layout through the binding getter, which binds the first child added in init.
 */
package com.jaldezo.loprosdk.component

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible

import com.jaldezo.qrissdk.R

import unnamed.ToolbarBinding
import unnamed.setVisibleOrGone
import unnamed.setVisibleOrInvisible

class JaldezoSdkCompToolbar(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs) {
    /**
     * Binds anew from child 0 on every access, so no other view may be added before the inflated
     * root.
     */
    private val binding: ToolbarBinding
        get() = ToolbarBinding.bind(getChildAt(0))

    var title: String
        set(value) {
            binding.labelToolbarTitle.text = value
        }
        get() = binding.labelToolbarTitle.text.toString()

    var dropShadow: Boolean
        set(value) {
            binding.toolbarShadow.setVisibleOrGone(value)
        }
        get() {
            return binding.toolbarShadow.isVisible
        }

    init {

        val typedArray = context.obtainStyledAttributes(
            attrs,
            R.styleable.JaldezoSdkCompToolbar,
            0,
            0
        )
        val titleValue = typedArray.getString(R.styleable.JaldezoSdkCompToolbar_titleToolbar) ?: ""
        // Reads the same attribute as labelColor and differs only in the fallback color, so one
        // set value colors both the back icon and the title.
        val backIconColor = typedArray.getColor(
            R.styleable.JaldezoSdkCompToolbar_textColorToolbar,
            ContextCompat.getColor(context, R.color.jaldezo_sdk_black_272727)
        )
        val labelColor = typedArray.getColor(
            R.styleable.JaldezoSdkCompToolbar_textColorToolbar,
            ContextCompat.getColor(context, R.color.jaldezo_sdk_black)
        )
        val hasDropShadow = typedArray.getBoolean(R.styleable.JaldezoSdkCompToolbar_dropShadow, true)

        typedArray.recycle()

        val inflater = context.getSystemService(
            Context.LAYOUT_INFLATER_SERVICE
        ) as LayoutInflater
        val binding = ToolbarBinding.inflate(inflater)
        // A missing or empty titleToolbar attribute shows the text "Title".
        binding.labelToolbarTitle.text = titleValue.ifEmpty { "Title" }
        binding.labelToolbarTitle.setTextColor(labelColor)
        binding.btnBack.setColorFilter(backIconColor)

        binding.toolbarShadow.setVisibleOrInvisible(hasDropShadow)

        addView(binding.root)
    }

    fun setClickListener(callback : () -> Unit){
        binding.btnBack.setOnClickListener { callback() }
    }

    /**
     * Takes a color resource ID, not a color int, and applies the resolved color to both the back
     * icon tint and the title.
     */
    fun setTextColor(@ColorRes color: Int) {
        val textColor = ContextCompat.getColor(context, color)
        binding.btnBack.setColorFilter(textColor)
        binding.labelToolbarTitle.setTextColor(textColor)
    }

}
