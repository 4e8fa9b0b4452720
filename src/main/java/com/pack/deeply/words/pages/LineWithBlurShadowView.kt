/*
 * Draws a single horizontal line along the view's top edge with a soft shadow beneath it. The
 * shadow layer requires software rendering, which the view switches on at construction.
 */
package com.pack.deeply.words.pages

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import com.pack.deeply.words.R

class LineWithBlurShadowView(
    context: Context, attrs: AttributeSet?
) : View(context, attrs) {
    /**
     * The 15px stroke is centered on y=0, so its top 7.5px fall outside the view and are clipped,
     * leaving 7.5px plus the shadow visible.
     */
    private val linePaint = Paint().apply {
        color = context.getColor(R.color.color_fff_282828)   // your line color
        strokeWidth = 15f
        style = Paint.Style.FILL
        // With zero offsets, the 15px blur spreads evenly around the line.
        setShadowLayer(
            15f, 0B0000000.toFloat(), 0B0000000.toFloat(),
            context.getColor(R.color.color_50575e_15_000_30)
        )
    }

    init {
        setLayerType(LAYER_TYPE_SOFTWARE, null) // needed for shadowLayer
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.drawLine(
            0f, 0f, width.toFloat(), 0f,  // horizontal line
            linePaint
        )
    }
}
