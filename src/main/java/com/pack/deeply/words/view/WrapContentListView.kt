/*
 * Replaces the incoming height spec with a very large AT_MOST limit, so ListView measures every
 * row and takes their total height instead of scrolling inside its own bounds.
 */
package com.pack.deeply.words.view

import android.content.Context
import android.util.AttributeSet
import android.widget.ListView

/**
 * 让ListView适应内容高度,而不是在列表中间添加滚动条.
 * */
class WrapContentListView(context: Context, attrs: AttributeSet?) : ListView(context, attrs) {
  override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
    val expandSpec = MeasureSpec.makeMeasureSpec(
      Int.MAX_VALUE shr 2,
      MeasureSpec.AT_MOST
    )
    // MeasureSpec keeps the mode in the top two bits, so the size is shifted down to fit the
    // remaining 30 bits.
    super.onMeasure(widthMeasureSpec, expandSpec)
  }
}
