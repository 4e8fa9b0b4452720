/*
 * Draws the text straight onto the canvas at a baseline placed by gravity and padding, and
 * measures the view as the glyph ink height plus padding instead of the font's full
 * ascent-to-descent line height. onMeasure and onDraw both fill textBounds through
 * Paint.getTextBounds, so the measured height and the vertical centering use the same ink box.
 * Extra top and bottom padding, read from XML or set through the setters, adds to the measured
 * height and shifts the drawing area. With trimming off, both measure and draw fall back to the
 * AppCompatTextView behavior.
 */
package com.pack.deeply.words.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView
import app.resources.StyleableRes

/**
 * 按照 Gravity 和 padding 直接绘制文字并裁切多余空间的 TextView
 *
 * 基于 Canvas.drawText() 直接绘制，测量时只使用文字实际字形高度和 padding。
 */
class TrimmedTextView : AppCompatTextView {
  /** 是否启用文本裁切，默认为 true */
  private var textTrimmingEnabled: Boolean = true
  /**
   * Reused scratch rect that each getTextBounds call overwrites; it is relative to the baseline,
   * so top is negative for glyphs above it and bottom is positive for descenders.
   */
  private val textBounds = Rect()
  private val fontMetrics = Paint.FontMetrics()
  private var extraTopPadding = 0
  private var extraBottomPadding = 0

  /**
   * With null attrs, trimming stays enabled and both extra paddings stay 0.
   */
  constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0) {
    if (attrs != null) {
      val typedArray = context.obtainStyledAttributes(attrs, StyleableRes.TrimmedTextView)
      try {
        textTrimmingEnabled =
          typedArray.getBoolean(StyleableRes.TrimmedTextView_enableTextTrimming, true)
        extraTopPadding = typedArray.getDimensionPixelSize(
          StyleableRes.TrimmedTextView_extraTopPadding, 0
        )
        extraBottomPadding =
          typedArray.getDimensionPixelSize(StyleableRes.TrimmedTextView_extraBottomPadding, 0)
      } finally {
        // Recycling in finally returns the TypedArray even when a read throws.
        typedArray.recycle()
      }
    }

    // 设置抗锯齿和亚像素文本
    paint.isAntiAlias = true
    paint.isSubpixelText = true
  }

  /**
   * 获取实际文本高度（去除字体 ascent/descent 预留空间）
   */
  @Suppress("unused")
  fun getActualTextHeight(): Int {
    val s = text?.toString()
    if (s.isNullOrEmpty()) return 0

    // This is ink height, e.g. bounds top -15 and bottom 5 give 20, usually less than the font
    // line height.
    paint.getTextBounds(s, 0, s.length, textBounds)
    return textBounds.height()
  }

  /**
   * 获取文本基线相对于字体 ascent 顶部的偏移量
   */
  @Suppress("unused")
  fun getTextBaselineOffset(): Float {
    paint.getFontMetrics(fontMetrics)
    // FontMetrics.ascent is negative (above the baseline), so negating it gives a positive
    // distance from the ascent top down to the baseline.
    return -fontMetrics.ascent
  }

  override fun onDraw(canvas: Canvas) {
    if (!textTrimmingEnabled) {
      // 不启用文本裁切时，使用默认绘制
      super.onDraw(canvas)
      return
    }

    val s = text?.toString() ?: ""
    if (s.isEmpty()) return

    // 配置画笔
    paint.color = currentTextColor
    // The paint is loaded from the TextView's current color, size and typeface first, so the
    // bounds below match what drawText renders.
    paint.textSize = textSize
    paint.typeface = typeface

    // 获取文本边界（去除 ascent/descent 预留）
    paint.getTextBounds(s, 0, s.length, textBounds)

    paint.getFontMetrics(fontMetrics)

    // 根据 gravity 计算水平起始位置
    val horizontalGravity = gravity and Gravity.HORIZONTAL_GRAVITY_MASK
    // The mask keeps only the low horizontal bits, so CENTER also lands on CENTER_HORIZONTAL, and
    // START or unset gravity takes the left branch; e.g. width 100, paddings 10 and 10, text width
    // 40 gives centered x = 10 + (80 - 40) / 2 = 30.
    val x = when (horizontalGravity) {
      Gravity.CENTER_HORIZONTAL -> {
        // 水平居中：基于文本实际宽度
        paddingLeft + (width - paddingLeft - paddingRight - textBounds.width()) / 2f
      }

      // Puts the ink width's right edge on the right padding, e.g. width 100, paddingRight 10,
      // text width 40 gives x = 50.
      Gravity.END, Gravity.RIGHT -> {
        // 右对齐
        width - paddingRight - textBounds.width().toFloat()
      }

      else -> {
        // 左对齐（默认）
        paddingLeft.toFloat()
      }
    }

    // 计算可用的垂直空间
    val availableHeight = height - paddingTop - paddingBottom - extraTopPadding - extraBottomPadding

    // y is the text baseline. Example: paddingTop 4, extraTop 0, availableHeight 40, bounds height
    // 20, bounds bottom 5 gives y = 4 + (40 + 20) / 2 - 5 = 29.
    val y = paddingTop + extraTopPadding + (availableHeight + textBounds.height()) / 2f - textBounds.bottom

    // 直接绘制文本
    canvas.drawText(s, x, y, paint)
  }

  /**
   * Width uses measureText's advance width, which counts leading and trailing spaces, while height
   * uses only ink height; e.g. bounds height 20, paddings 4 and 4, extras 0 gives a desired height
   * of 28.
   */
  override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
    if (!textTrimmingEnabled) {
      // 不启用文本裁切时，使用默认测量
      super.onMeasure(widthMeasureSpec, heightMeasureSpec)
      return
    }

    val s = text?.toString() ?: ""

    // Empty text defers to TextView so the view keeps its normal empty size instead of shrinking
    // to padding only.
    if (s.isEmpty()) {
      super.onMeasure(widthMeasureSpec, heightMeasureSpec)
      return
    }

    // 设置画笔属性
    paint.textSize = textSize
    paint.typeface = typeface

    // 测量文本边界
    paint.getTextBounds(s, 0, s.length, textBounds)
    paint.getFontMetrics(fontMetrics)

    // 测量文本宽度（包括前后空格）
    var measuredWidth = paint.measureText(s).toInt()

    // 添加 View 的 padding
    measuredWidth += paddingLeft + paddingRight

    // 高度：实际字形高度加上 padding（去除上下字体预留）
    var measuredHeight = textBounds.height() + paddingTop + paddingBottom + extraTopPadding + extraBottomPadding

    // 让 View 框架完成最终的尺寸确定
    measuredWidth = resolveSize(measuredWidth, widthMeasureSpec)
    // resolveSize takes the spec size under EXACTLY, the smaller of the two under AT_MOST and the
    // desired size under UNSPECIFIED.
    measuredHeight = resolveSize(measuredHeight, heightMeasureSpec)

    setMeasuredDimension(measuredWidth, measuredHeight)
  }

  /**
   * Both calls are needed because the extra padding changes the measured height (layout) and the
   * baseline position (draw); an unchanged value does neither.
   */
  fun setExtraBottomPadding(extraBottomPadding: Int) {
    if (this.extraBottomPadding != extraBottomPadding) {
      this.extraBottomPadding = extraBottomPadding
      requestLayout()
      invalidate()
    }
  }

  @Suppress("unused")
  fun setExtraTopPadding(extraTopPadding: Int) {
    if (this.extraTopPadding != extraTopPadding) {
      this.extraTopPadding = extraTopPadding
      requestLayout()
      invalidate()
    }
  }

  /**
   * 设置是否启用文本裁切
   */
  fun setTextTrimmingEnabled(enabled: Boolean) {
    // Switching moves both onMeasure and onDraw to the other path, so the view is both laid out
    // again and redrawn.
    if (this.textTrimmingEnabled != enabled) {
      this.textTrimmingEnabled = enabled
      requestLayout()
      invalidate()
    }
  }
}
