/*
 * Draws two horizontally centered lines of text, a white label above a bold yellow title, with
 * sizes given in sp. setHeader stores the text and converts the sizes to pixels. It then requests
 * a new layout, because the measured height depends on the text sizes, and a redraw. onMeasure
 * sums both paints' line spacing with the vertical padding, and onDraw stacks the two baselines
 * down from the top padding.
 */
package com.pack.deeply.words.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View

/**
 * 世界杯付费页的页头: 上面一行标签, 下面一行粗体标题, 都水平居中.
 *
 * 字号以 sp 传入, 高度按两行文字的实际高度测量.
 */
class WorldCupHeaderView(context: Context, attrs: AttributeSet?) : View(context, attrs) {
  private var label = ""
  private var title = ""
  private val labelPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
    color = Color.WHITE
    textAlign = Paint.Align.CENTER
  }
  private val titlePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
    color = Color.parseColor("#FFD54F")
    textAlign = Paint.Align.CENTER
    typeface = Typeface.DEFAULT_BOLD
  }

  fun setHeader(label: String, title: String, labelSize: Float, titleSize: Float) {
    this.label = label
    this.title = title
    labelPaint.textSize = sp(labelSize)
    titlePaint.textSize = sp(titleSize)
    // Layout alone would not redraw when the size stays the same, so both calls are made.
    requestLayout()
    invalidate()
  }

  private fun sp(value: Float) =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value, resources.displayMetrics)

  override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
    // With line spacings of 20 and 30 px and padding of 8 px each, 66 px is asked for; resolveSize
    // keeps it under an AT_MOST limit and replaces it under EXACTLY.
    val contentHeight = labelPaint.fontSpacing + titlePaint.fontSpacing + paddingTop + paddingBottom
    setMeasuredDimension(
      getDefaultSize(suggestedMinimumWidth, widthMeasureSpec),
      resolveSize(contentHeight.toInt(), heightMeasureSpec)
    )
  }

  override fun onDraw(canvas: Canvas) {
    val x = width / 2f
    // ascent() is negative, so subtracting it puts the label's top at the top padding.
    val labelBaseline = paddingTop - labelPaint.ascent()
    canvas.drawText(label, x, labelBaseline, labelPaint)
    // The title's top sits right under the label's descent, without the extra leading that
    // fontSpacing adds in onMeasure.
    val titleBaseline = labelBaseline + labelPaint.descent() - titlePaint.ascent()
    canvas.drawText(title, x, titleBaseline, titlePaint)
  }
}
