/*
 * Span that draws and measures text in a given Typeface. Both updateDrawState and
 * updateMeasureState go through applyTypeface, so measured widths match what is drawn. Bold or
 * italic is faked when the paint's previous typeface had that style and the new one lacks it.
 */
package com.pack.deeply.words.pages.custom

import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.TypefaceSpan

class CustomTypefaceSpan(newType: Typeface, s: String? = null) : TypefaceSpan(s) {
    @JvmField
    val typeface: Typeface

    init {
        typeface = newType
    }

    override fun updateDrawState(ds: TextPaint) {
        applyTypeface(ds, typeface)
    }

    override fun updateMeasureState(paint: TextPaint) {
        applyTypeface(paint, typeface)
    }


    companion object {
        fun applyTypeface(paint: TextPaint, typeface: Typeface) {
            val oldStyle: Int
            val old = paint.typeface
            // A paint with no typeface counts as style 0, so nothing is faked.
            oldStyle = old?.style ?: 0
            // styles the old typeface had that the new one lacks are faked
            val fake = oldStyle and typeface.style.inv()
            // Example: old BOLD_ITALIC (3) and new BOLD (1) give fake = 3 and ~1 = 2, so only
            // italic is skewed.
            if (fake and Typeface.BOLD != 0) {
                paint.isFakeBoldText = true
            }
            if (fake and Typeface.ITALIC != 0) {
                paint.textSkewX = -0.25f
            }
            paint.typeface = typeface
        }
    }
}
