/*
 * Draws a drawable in the leading margin of a paragraph's first line only, shrunk to the line
 * height and vertically centred, while getLeadingMargin reserves the icon's intrinsic width plus
 * iconGap for that line.
 */
package app.review

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.text.Layout
import android.text.style.LeadingMarginSpan

class IconLeadingMarginSpan(
    val icon: Drawable,
    val iconGap: Int
) : LeadingMarginSpan.LeadingMarginSpan2 {

    override fun drawLeadingMargin(
        canvas: Canvas,
        paint: Paint,
        x: Int,
        dir: Int,
        top: Int,
        baseline: Int,
        bottom: Int,
        text: CharSequence,
        start: Int,
        end: Int,
        first: Boolean,
        layout: Layout
    ) {
        if (!first) return

        val h = bottom - top
        val originalW = icon.intrinsicWidth
        val originalH = icon.intrinsicHeight.toFloat()

        // Shrink the icon to fit the line height, never enlarge it
        val scale = minOf(1.0f, h / originalH)
        // Example: a 48x48 icon on a 24-pixel line gives scale 0.5 and a 24x24 drawing, but the
        // reserved margin stays 48 plus iconGap.
        val scaledW = (originalW * scale).toInt()
        val scaledH = (originalH * scale).toInt()

        // In right-to-left text x is the margin's right edge, so the icon extends leftward from
        // it.
        val left = if (dir > 0) x else x - scaledW
        // Centres vertically: line height 40 and scaled height 30 give top2 = top + 5.
        val top2 = top + (h - scaledH) / 2

        icon.setBounds(left, top2, left + scaledW, top2 + scaledH)
        icon.draw(canvas)
    }

    override fun getLeadingMargin(first: Boolean): Int =
        if (first) icon.intrinsicWidth + iconGap else 0

    override fun getLeadingMarginLineCount(): Int = 1
}
