/*
 * The switch is drawn from two pieces of state: checked picks the track colour, and thumbX places
 * the thumb circle. Every state change goes through the companion functions, and both of them call
 * moveThumb. moveThumb cancels any running thumb animation, then either jumps thumbX to the end
 * that thumbTargetX gives for the current state or animates it there. The target depends on width,
 * so onSizeChanged puts the thumb back at its resting spot whenever the view is resized.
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
import app.resources.StyleableRes

/**
 * 自绘开关: 圆角轨道加一个圆形滑块, 点击切换, 切换时滑块滑到另一端.
 *
 * setChecked 会通知监听器, setCheckedSilently 只改状态不通知.
 */
class CustomSwitch(context: Context, attrs: AttributeSet?) : View(context, attrs) {
  private val density = resources.displayMetrics.density
  private var offTrackColor = Color.parseColor("#DBDEE3")
  private var onTrackColor = Color.parseColor("#2F80ED")
  private var thumbColor = Color.WHITE
  private var switchWidth = 44 * density
  private var switchHeight = 24 * density
  private var thumbDiameter = 20 * density
  private var thumbPadding = 2 * density
  /**
   * The default radius is half the height, so the track ends are semicircles; init recomputes it
   * from the possibly overridden height.
   */
  private var switchCornerRadius = switchHeight / 2

  /** 当前状态; Java 调用方直接读这个字段 */
  @JvmField
  var checked = false

  /** 滑块圆心的 x 坐标, 切换动画逐帧改写它 */
  var thumbX = 0f

  /**
   * The animator is kept so that a later move or a resize can cancel the one still running.
   */
  private var thumbAnimator: ValueAnimator? = null
  private var onCheckedChange: ((CustomSwitch, Boolean) -> Unit)? = null
  private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
  private val trackRect = RectF()

  /**
   * Assigning this property animates and notifies through setChecked, while writing the checked
   * field directly does neither and does not move the thumb.
   */
  var isChecked: Boolean
    get() = checked
    set(value) = setChecked(this, value)

  init {
    if (attrs != null) {
      val typedArray = context.obtainStyledAttributes(attrs, StyleableRes.CustomSwitch)
      try {
        offTrackColor = typedArray.getColor(StyleableRes.CustomSwitch_offTrackColor, offTrackColor)
        onTrackColor = typedArray.getColor(StyleableRes.CustomSwitch_onTrackColor, onTrackColor)
        thumbColor = typedArray.getColor(StyleableRes.CustomSwitch_thumbColor, thumbColor)
        switchWidth = typedArray.getDimension(StyleableRes.CustomSwitch_switchWidth, switchWidth)
        switchHeight = typedArray.getDimension(StyleableRes.CustomSwitch_switchHeight, switchHeight)
        thumbDiameter = typedArray.getDimension(StyleableRes.CustomSwitch_thumbDiameter, thumbDiameter)
        thumbPadding = typedArray.getDimension(StyleableRes.CustomSwitch_thumbPadding, thumbPadding)
        switchCornerRadius =
          typedArray.getDimension(StyleableRes.CustomSwitch_switchCornerRadius, switchHeight / 2)
        // The initial state from XML does not position the thumb; thumbX is set once onSizeChanged
        // first runs.
        checked = typedArray.getBoolean(StyleableRes.CustomSwitch_switchOn, false)
      } finally {
        typedArray.recycle()
      }
    }
    isClickable = true
    // 默认点击即切换; 页面可以换上自己的点击处理, 再自行调用 toggle()
    setOnClickListener { toggle() }
  }

  fun setOnCheckedChangeListener(listener: ((CustomSwitch, Boolean) -> Unit)?) {
    onCheckedChange = listener
  }

  fun toggle() {
    setChecked(this, !checked)
  }

  /** 滑块还在动画中时忽略这次点击, 连点不会来回切换 */
  fun singleClickToggle() {
    if (thumbAnimator?.isRunning == true) return
    toggle()
  }

  /**
   * The thumb centre sits padding plus radius from either end. With the default sizes at density
   * 1, that is x 12 when off and 44 - 12 = 32 when on.
   */
  private fun thumbTargetX(on: Boolean): Float {
    val offX = thumbPadding + thumbDiameter / 2
    return if (on) width - offX else offX
  }

  private fun moveThumb(animate: Boolean) {
    thumbAnimator?.cancel()
    val target = thumbTargetX(checked)
    // A width of 0 means the view has not been laid out yet, so there is nothing to animate
    // across; onSizeChanged will place the thumb later.
    if (!animate || width == 0) {
      thumbX = target
      invalidate()
      return
    }
    thumbAnimator = ValueAnimator.ofFloat(thumbX, target).apply {
      duration = 200
      addUpdateListener {
        thumbX = it.animatedValue as Float
        invalidate()
      }
      start()
    }
  }

  /**
   * resolveSize follows the parent's exact or at-most limits and otherwise uses the configured
   * size.
   */
  override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
    setMeasuredDimension(
      resolveSize(switchWidth.toInt(), widthMeasureSpec),
      resolveSize(switchHeight.toInt(), heightMeasureSpec)
    )
  }

  override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
    super.onSizeChanged(w, h, oldw, oldh)
    // Cancelling here stops an animation that is still running from overwriting the freshly reset
    // position on its next frame.
    thumbAnimator?.cancel()
    thumbX = thumbTargetX(checked)
  }

  override fun onDraw(canvas: Canvas) {
    trackRect.set(0f, 0f, width.toFloat(), height.toFloat())
    paint.color = if (checked) onTrackColor else offTrackColor
    canvas.drawRoundRect(trackRect, switchCornerRadius, switchCornerRadius, paint)
    paint.color = thumbColor
    canvas.drawCircle(thumbX, height / 2f, thumbDiameter / 2, paint)
  }

  companion object {
    /** 改变状态时滑块动画到位, 并通知监听器 */
    @JvmStatic
    fun setChecked(view: CustomSwitch, checked: Boolean) {
      // Because of this return, setting the same state again neither animates nor calls the
      // listener; setCheckedSilently has no such check.
      if (view.checked == checked) return
      view.checked = checked
      view.moveThumb(true)
      view.onCheckedChange?.invoke(view, checked)
    }

    /** 只改状态和滑块位置, 不通知监听器 */
    @JvmStatic
    fun setCheckedSilently(view: CustomSwitch, checked: Boolean) {
      view.checked = checked
      view.moveThumb(false)
    }
  }
}
