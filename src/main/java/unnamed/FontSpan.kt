/*
 * A span that draws and measures its text with a given Typeface. It goes through a shared applier,
 * which also fakes bold or italic when the paint's previous typeface had a style that the new one
 * lacks.
 */
package unnamed

import android.graphics.Paint
import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.TypefaceSpan

class FontSpan(
    family: String?,
    private val type: Typeface,
) : TypefaceSpan(family) {
    companion object {
        private val applier: TypefaceApplier = TypefaceApplier()
    }

    override fun updateDrawState(ds: TextPaint) {
        applier.applyTypeface(ds, type, 0)
    }

    override fun updateMeasureState(paint: TextPaint) {
        applier.applyTypeface(paint, type, 0)
    }

    class TypefaceApplier {
        fun applyTypeface(
            paint: Paint,
            typeface: Typeface,
            color: Int?,
        ) {
            // A paint with no typeface counts as plain, so nothing is faked.
            val oldStyle: Int = paint.typeface?.style ?: 0
            // Styles the old typeface had that the new one lacks are faked on the paint
            val needsFakeBold: Int = oldStyle and typeface.style.inv()
            // For example, an old BOLD_ITALIC (3) and a new BOLD (1) give 3 and not 1 = 2, so only
            // the italic skew is added.
            if ((needsFakeBold and Typeface.BOLD) != 0) {
                paint.isFakeBoldText = true
            }
            if ((needsFakeBold and Typeface.ITALIC) != 0) {
                // A negative skew slants glyphs to the right to imitate italic.
                paint.textSkewX = -0.25f
            }
            paint.typeface = typeface
            // A color of null or 0 leaves the paint color as it is; FontSpan always passes 0, so
            // it never changes the color.
            if (color != null && color != 0) {
                paint.color = color
            }
        }
    }
}
