/*
 * The touch listener animates between fixed end scales rather than the current one, so releasing
 * mid-shrink jumps to 0.9 before growing back. It returns false, so the view's own handling and
 * clicks still run.
 */
package com.pack.deeply.words.view

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.HapticFeedbackConstants
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatTextView

/**
 * 按下时缩小、抬起时恢复的 TextView, 按下时带一次触感反馈.
 *
 * 触摸监听不消费事件, 点击照常送达.
 */
@SuppressLint("ClickableViewAccessibility")
class RippleScaleTextView(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs) {
  val normalScale = 1f
  val pressedScale = 0.9f
  private var scaleAnimator: ValueAnimator? = null

  init {
    setOnTouchListener { _, event ->
      when (event.action) {
        MotionEvent.ACTION_DOWN -> {
          animateScale(normalScale, pressedScale)
          performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
        }
        MotionEvent.ACTION_UP,
        MotionEvent.ACTION_CANCEL -> animateScale(pressedScale, normalScale)
      }
      false
    }
  }

  fun animateScale(from: Float, to: Float) {
    // Cancelling the previous animator stops a press animation and a release animation from both
    // writing the scale at once.
    scaleAnimator?.cancel()
    scaleAnimator = ValueAnimator.ofFloat(from, to).apply {
      duration = 100
      addUpdateListener {
        val scale = it.animatedValue as Float
        scaleX = scale
        scaleY = scale
      }
      start()
    }
  }
}
