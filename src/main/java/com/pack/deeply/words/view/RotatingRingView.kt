/*
 * The ring itself is a fixed 270-degree arc. The spin comes from rotationAnimator writing the
 * view's rotation property, so the whole view, including any background, turns about its pivot.
 */
package com.pack.deeply.words.view

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator

/**
 * 等待中的转圈: 画一段缺口圆环, 由 rotationAnimator 转动整个视图.
 *
 * 动画不会自己开始, 页面在 onResume 里 start, onPause 里 cancel.
 */
class RotatingRingView(context: Context, attrs: AttributeSet?) : View(context, attrs) {
  private val strokeWidth = 4 * resources.displayMetrics.density
  private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
    style = Paint.Style.STROKE
    strokeWidth = this@RotatingRingView.strokeWidth
    strokeCap = Paint.Cap.ROUND
    color = Color.parseColor("#2F80ED")
  }
  private val ringRect = RectF()

  /** 每秒转一圈, 无限重复 */
  val rotationAnimator: ValueAnimator = ValueAnimator.ofFloat(0f, 360f).apply {
    duration = 1000
    repeatCount = ValueAnimator.INFINITE
    interpolator = LinearInterpolator()
    addUpdateListener { rotation = it.animatedValue as Float }
  }

  override fun onDraw(canvas: Canvas) {
    // The stroke is centred on the arc's path, so the rect is inset by half the stroke to keep the
    // stroke inside the bounds; at density 2 the stroke is 8 px and the inset 4 px.
    val inset = strokeWidth / 2
    ringRect.set(inset, inset, width - inset, height - inset)
    canvas.drawArc(ringRect, 0f, 270f, false, paint)
  }
}
