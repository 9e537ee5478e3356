// Stand-in for the maker's UI kit (astrapayui), which is not available here: a badge, a short
// label on a rounded background whose colours follow its BadgeType (LIGHT: dark blue on light
// blue; DANGER: white on red).
package com.jaldezo.sdk.astrapayui.component

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView
import com.jaldezo.sdk.astrapayui.enums.BadgeType

class Badge @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatTextView(context, attrs) {
    private val shape = GradientDrawable().apply {
        cornerRadius = 12 * resources.displayMetrics.density
    }

    init {
        gravity = Gravity.CENTER
        val padding = (8 * resources.displayMetrics.density).toInt()
        setPadding(padding, padding / 2, padding, padding / 2)
        background = shape
        setBadgeType(BadgeType.LIGHT)
    }

    var badgeLabel: String
        get() = text.toString()
        set(value) {
            text = value
        }

    fun setBadgeType(type: BadgeType) {
        when (type) {
            BadgeType.LIGHT -> {
                shape.setColor(Color.rgb(0xE3, 0xEE, 0xFB))
                setTextColor(Color.rgb(0x1E, 0x50, 0xA0))
            }
            BadgeType.DANGER -> {
                shape.setColor(Color.rgb(0xD3, 0x2F, 0x2F))
                setTextColor(Color.WHITE)
            }
        }
    }
}
