/*
 * Draws a single horizontal line across the top edge of the view with a glow around it. The line
 * sits at y = 0 with a 15px stroke, so half of it and much of the 15px shadow spread fall outside
 * the view's bounds.
 */
package com.pack.deeply.words.pages2

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

class LineWithBlurShadowView(
    context: Context,
    attrs: AttributeSet?
) : View(context, attrs) {
    val shadowPaint = Paint()

    init {
        shadowPaint.apply {
            color = context.getColor(R.color.port_color_6)
            strokeWidth = 15f
            style = Paint.Style.FILL
            setShadowLayer(15f, 0f, 0f, context.getColor(R.color.port_color_12))
        }
        // 关闭硬件加速
        setLayerType(LAYER_TYPE_SOFTWARE, null)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.drawLine(
            0f,
            0f,
            width.toFloat(),
            0f,
            shadowPaint,
        )
    }
}
