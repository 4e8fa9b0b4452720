/*
 * An infinite linear animator moves sweepOffset, and each frame redraws the band at sweepOffset
 * times width. Detaching cancels and drops the animator, so attaching again builds a new one.
 */
package com.pack.deeply.words.view

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator

/**
 * 扫光视图: 一条半透明光带从左向右反复扫过.
 *
 * 挂到窗口上时开始扫, 离开窗口时停止; 页面暂停时可以取消 animator, 恢复时调用 ensureAnimating().
 */
class ScanSweepView(context: Context, attrs: AttributeSet?) : View(context, attrs) {
  /** 光带左边缘的位置, 以视图宽度为单位, 从 -BAND_WIDTH (完全在左侧外) 到 1 (完全在右侧外) */
  var sweepOffset = -BAND_WIDTH

  var animator: ValueAnimator? = null

  private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = 0x40FFFFFF }

  /** 已在扫时不重新开始 */
  fun ensureAnimating() {
    if (animator?.isRunning == true) return
    // A stopped animator, for example one cancelled on pause, is cancelled again and replaced by a
    // new one.
    animator?.cancel()
    animator = ValueAnimator.ofFloat(-BAND_WIDTH, 1f).apply {
      duration = 1500
      repeatCount = ValueAnimator.INFINITE
      interpolator = LinearInterpolator()
      addUpdateListener {
        sweepOffset = it.animatedValue as Float
        invalidate()
      }
      start()
    }
  }

  override fun onAttachedToWindow() {
    super.onAttachedToWindow()
    ensureAnimating()
  }

  override fun onDetachedFromWindow() {
    animator?.cancel()
    animator = null
    super.onDetachedFromWindow()
  }

  override fun onDraw(canvas: Canvas) {
    // With a width of 1000, offset -0.3 draws the band from -300 to 0 and offset 1 draws it from
    // 1000 to 1300, so each pass starts and ends off-screen.
    val left = sweepOffset * width
    canvas.drawRect(left, 0f, left + BAND_WIDTH * width, height.toFloat(), paint)
  }

  private companion object {
    /** 光带宽度占视图宽度的比例 */
    const val BAND_WIDTH = 0.3f
  }
}
