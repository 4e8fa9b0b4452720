/*
 * Draws a bar one tab wide along the view's bottom edge, at a tab position that may be fractional.
 * Callers set the tab count, then either write indicatorPosition directly while paging or call
 * setInitialPosition or animateToPosition, and onDraw reads the position each frame. Both setters
 * cancel the one stored animator first, so a slide already running cannot overwrite the new
 * position.
 */
package com.pack.deeply.words.view

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import app.resources.StyleableRes

/**
 * Tab 下方的指示条: 宽度为一个 tab 的宽度, 贴着底边画.
 *
 * 翻页过程中由外部直接写 indicatorPosition (可以是小数), 选中某页时 animateToPosition 滑过去.
 */
class TabIndicatorView(context: Context, attrs: AttributeSet?) : View(context, attrs) {
  private var indicatorColor = Color.parseColor("#2F80ED")
  /**
   * The default is 3 dp in pixels; at density 2.0 this is 6 px.
   */
  private var indicatorHeight = 3 * resources.displayMetrics.density
  private var tabCount = 1
  private var positionAnimator: ValueAnimator? = null
  private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

  /** 指示条所在的 tab 位置; 1.25 表示从第 1 个 tab 向第 2 个移动了四分之一 */
  @JvmField
  var indicatorPosition = 0f

  init {
    if (attrs != null) {
      val typedArray = context.obtainStyledAttributes(attrs, StyleableRes.TabIndicatorView)
      try {
        indicatorColor = typedArray.getColor(StyleableRes.TabIndicatorView_indicatorColor, indicatorColor)
        indicatorHeight =
          typedArray.getDimension(StyleableRes.TabIndicatorView_indicatorHeight, indicatorHeight)
      } finally {
        // Recycled in finally, so the typed array is released even if reading an attribute throws.
        typedArray.recycle()
      }
    }
    // Set after the attributes are read, so a styled color wins over the default.
    paint.color = indicatorColor
  }

  fun setTabCount(count: Int) {
    // Zero or negative counts become 1, so the division in onDraw never divides by zero.
    tabCount = count.coerceAtLeast(1)
    invalidate()
  }

  fun setInitialPosition(position: Int) {
    positionAnimator?.cancel()
    indicatorPosition = position.toFloat()
    invalidate()
  }

  fun animateToPosition(position: Int) {
    positionAnimator?.cancel()
    // Starts from the current, possibly fractional, position, so a slide begun mid-drag continues
    // from where the bar is drawn.
    positionAnimator = ValueAnimator.ofFloat(indicatorPosition, position.toFloat()).apply {
      duration = 200
      addUpdateListener {
        indicatorPosition = it.animatedValue as Float
        invalidate()
      }
      start()
    }
  }

  override fun onDraw(canvas: Canvas) {
    val tabWidth = width.toFloat() / tabCount
    // With width 300 and 3 tabs, tabWidth is 100; position 1.25 draws from x 125 to 225.
    val left = indicatorPosition * tabWidth
    canvas.drawRect(left, height - indicatorHeight, left + tabWidth, height.toFloat(), paint)
  }
}
