/*
 * The pager's PromoAdapter receives this view and works from items, and pager positions map to
 * items by modulo. Auto-scrolling runs as a coroutine in the context's lifecycleScope.
 * isAutoScrolling records that it was requested, and isPaused records that a drag interrupted it,
 * so the page-change callback can resume it once scrolling settles.
 */
package com.pack.deeply.words.view

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import app.premium2.PromoAdapter
import app.review.ReviewBannerItem
import app.review.autoScroll
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * 用户评价轮播: 上面是可左右无限翻的评价页, 下面一排圆点指示当前是第几条.
 *
 * 自动翻页在 startAutoScroll 后按 autoScrollIntervalMs 进行; 用户拖动时暂停, 松手停稳后继续.
 */
class ReviewBannerView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
  val items = mutableListOf<ReviewBannerItem>()
  val pager = ViewPager2(context)
  private val indicatorBar = LinearLayout(context)

  val autoScrollIntervalMs = 3000L
  var isAutoScrolling = false

  /** 拖动打断了自动翻页, 停稳后要重新开始 */
  @JvmField
  var isPaused = false

  @JvmField
  var autoScrollJob: Job? = null

  init {
    orientation = VERTICAL
    // The pager takes all height the indicator row leaves, through weight 1 with a height of 0.
    addView(pager, LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f))
    indicatorBar.gravity = Gravity.CENTER
    addView(indicatorBar, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    pager.adapter = PromoAdapter(this)
    pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
      override fun onPageScrollStateChanged(state: Int) {
        if (state == ViewPager2.SCROLL_STATE_IDLE) {
          // The loop restarts only after a drag paused it, and only if auto-scroll is still
          // wanted; settling after a programmatic scroll does nothing.
          if (isPaused) {
            isPaused = false
            if (isAutoScrolling) startAutoScroll()
          }
        } else if (state == ViewPager2.SCROLL_STATE_DRAGGING) {
          isPaused = true
          autoScrollJob?.cancel()
          autoScrollJob = null
        }
      }

      override fun onPageSelected(position: Int) {
        updateIndicators(position)
      }
    })
  }

  /** 换上新的评价; 多于一条时从中间开始, 两个方向都能一直翻 */
  fun setItems(list: List<ReviewBannerItem>) {
    items.clear()
    items.addAll(list)
    pager.adapter?.notifyDataSetChanged()
    indicatorBar.removeAllViews()
    val dotSize = (6 * resources.displayMetrics.density).toInt()
    repeat(items.size) {
      val dot = View(context)
      // Each dot gets its own drawable so that updateIndicators can recolour one dot without
      // affecting the others.
      dot.background = GradientDrawable().apply { shape = GradientDrawable.OVAL }
      indicatorBar.addView(dot, LayoutParams(dotSize, dotSize).apply {
        setMargins(dotSize / 2, dotSize, dotSize / 2, dotSize)
      })
    }
    if (items.size > 1) {
      val middle = Int.MAX_VALUE / 2
      // This starts far from both ends at a position that maps to item 0. For 4 items, middle is
      // 1073741823, 1073741823 % 4 = 3, and the pager starts at 1073741820.
      pager.setCurrentItem(middle - middle % items.size, false)
    }
    updateIndicators(pager.currentItem)
  }

  /** 页码对条数取余得到真正的第几条 */
  fun updateIndicators(position: Int) {
    if (items.isEmpty()) return
    val selected = position % items.size
    for (i in 0 until indicatorBar.childCount) {
      // The cast assumes every child of indicatorBar is a dot added by setItems.
      val dot = indicatorBar.getChildAt(i).background as GradientDrawable
      dot.setColor(if (i == selected) Color.WHITE else 0x66FFFFFF)
    }
  }

  fun startAutoScroll() {
    // The previous job is cancelled first so that two scroll loops never run at once.
    autoScrollJob?.cancel()
    isAutoScrolling = true
    // If the context is not a LifecycleOwner, the job stays null and nothing scrolls even though
    // isAutoScrolling is true.
    autoScrollJob = (context as? LifecycleOwner)?.lifecycleScope?.launch { autoScroll(this@ReviewBannerView) }
  }

  fun stopAutoScroll() {
    isAutoScrolling = false
    autoScrollJob?.cancel()
    autoScrollJob = null
  }
}
