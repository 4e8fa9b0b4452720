/*
 * Draws five stars in a row and fills them up to the rating given to setRating. setRating clamps
 * the value and invalidates the view, so onDraw repaints. onDraw rebuilds one shared Path with
 * starPath for each star just before drawing it.
 */
package com.velvovik.sdk.nativead

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View
import kotlin.math.cos
import kotlin.math.min
import kotlin.math.sin

/** Five stars, filled up to the ad's rating (0 to 5). */
class StarRatingView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    View(context, attrs) {

    private var rating = 0.0
    private val filled = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.rgb(255, 193, 7) }
    private val empty = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.LTGRAY }
    private val star = Path()

    fun setRating(value: Double) {
        // Out-of-range values are clamped, so 7.0 fills all five stars and -1.0 fills none.
        rating = value.coerceIn(0.0, 5.0)
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        // Each star sits in a square cell whose side fits both the width and the height; a 200×30
        // view gives min(40, 30) = 30.
        val size = min(width / 5f, height.toFloat())
        if (size <= 0f) return
        for (i in 0 until 5) {
            starPath(size, i * size)
            // A star is filled when the rating reaches its half, e.g. 3.5 fills four stars.
            canvas.drawPath(star, if (rating >= i + 0.5) filled else empty)
        }
    }

    private fun starPath(size: Float, left: Float) {
        star.reset()
        val cx = left + size / 2
        val cy = size / 2
        // The ten points alternate between the outer radius size/2 and the inner radius size/5, 36
        // degrees apart, starting straight up because of the −π/2 offset.
        for (k in 0 until 10) {
            val radius = if (k % 2 == 0) size / 2 else size / 5
            val angle = Math.PI / 5 * k - Math.PI / 2
            val x = cx + (radius * cos(angle)).toFloat()
            val y = cy + (radius * sin(angle)).toFloat()
            if (k == 0) star.moveTo(x, y) else star.lineTo(x, y)
        }
        star.close()
    }
}
