/*
 * Arranges RecyclerView items left to right in rows and starts a new row when the next item would
 * pass the right edge inside the padding. onMeasure runs a wrapping pass over the items to find
 * the total height, scrapping each view after measuring it. onLayoutChildren repeats the same pass
 * and places the views. Both passes must share the same wrap rule and spacing, or the measured
 * height will not match the rows actually laid out.
 */
package com.pack.deeply.words.pages.adapter

import androidx.recyclerview.widget.RecyclerView

/**
 * 自定义水平流式布局管理器
 * 支持标签从左到右排列，一行排不下就换行
 * 
 * @param horizontalSpacing 水平方向的间距
 * @param verticalSpacing 垂直方向的间距
 */
class HorizontalStaggeredLayoutManager(
    private val horizontalSpacing: Int = 6,
    private val verticalSpacing: Int = 6
) : RecyclerView.LayoutManager() {
    
    /**
     * Items without their own layout params are sized to their content in both directions.
     */
    override fun generateDefaultLayoutParams(): RecyclerView.LayoutParams {
        return RecyclerView.LayoutParams(
            RecyclerView.LayoutParams.WRAP_CONTENT,
            RecyclerView.LayoutParams.WRAP_CONTENT
        )
    }
    
    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        // 清空所有 item，准备重新布局
        detachAndScrapAttachedViews(recycler)
        
        // With no items or zero width nothing is placed, and the scrapped views are left to the
        // recycler.
        if (state.itemCount == 0 || width == 0) {
            return
        }
        
        // 获取可用宽度（减去左右 padding）
        val availableWidth = width - paddingLeft - paddingRight
        // The cursor starts at the top-left corner inside the padding, and lineHeight tracks the
        // tallest item in the current row.
        var currentX = paddingLeft
        var currentY = paddingTop
        var lineHeight = 0  // 当前行的最大高度
        
        for (i in 0 until state.itemCount) {
            // 获取 item 的 view
            val view = recycler.getViewForPosition(i)
            addView(view)
            
            // 测量 view
            measureChildWithMargins(view, 0, 0)
            val viewWidth = getDecoratedMeasuredWidth(view)
            val viewHeight = getDecoratedMeasuredHeight(view)
            
            // 检查是否需要换行
            if (currentX > paddingLeft && currentX + viewWidth > paddingLeft + availableWidth) {
                // 换行：重置 X，累加 Y
                currentX = paddingLeft
                // A row breaks only when it already holds an item (currentX > paddingLeft), so an
                // item wider than the available width still gets a row of its own. For example,
                // with width 100, no padding and spacing 6, items of 60 and 50 give a second start
                // of 66, and 66+50 > 100 wraps it.
                currentY += lineHeight + verticalSpacing
                lineHeight = 0
            }
            
            // 布局这个 view
            layoutDecorated(
                view,
                currentX,
                currentY,
                currentX + viewWidth,
                currentY + viewHeight
            )
            
            // 更新 X 坐标
            currentX += viewWidth + horizontalSpacing
            
            // 更新当前行的最大高度
            if (viewHeight > lineHeight) {
                // Shorter items stay top-aligned at currentY, and the next row steps down by the
                // tallest item in this one.
                lineHeight = viewHeight
            }
        }
    }
    
    /**
     * Neither direction scrolls, so every item is laid out at once and the parent must provide
     * enough room.
     */
    override fun canScrollVertically(): Boolean = false
    
    override fun canScrollHorizontally(): Boolean = false
    
    override fun isAutoMeasureEnabled(): Boolean = true
    
    override fun onMeasure(
        recycler: RecyclerView.Recycler,
        state: RecyclerView.State,
        widthSpec: Int,
        heightSpec: Int
    ) {
        val modeWidth = android.view.View.MeasureSpec.getMode(widthSpec)
        val sizeWidth = android.view.View.MeasureSpec.getSize(widthSpec)
        
        // With no items, zero width or an UNSPECIFIED width there is nothing to wrap against, so
        // the height is only the vertical padding, fitted to heightSpec.
        if (state.itemCount == 0 || sizeWidth == 0 || modeWidth == android.view.View.MeasureSpec.UNSPECIFIED) {
            // 空数据或未测量，高度只包含上下 padding
            setMeasuredDimension(sizeWidth, android.view.View.resolveSize(paddingTop + paddingBottom, heightSpec))
            return
        }
        
        // The width comes from the spec rather than from width, because the final width is not yet
        // set while measuring.
        val availableWidth = sizeWidth - paddingLeft - paddingRight
        var currentX = paddingLeft
        var currentY = paddingTop
        var lineHeight = 0
        
        // 预测量所有 item 的尺寸，用于计算总高度
        for (i in 0 until state.itemCount) {
            // If getViewForPosition throws IndexOutOfBoundsException, the pass stops and the
            // height covers only the items measured so far.
            try {
                val view = recycler.getViewForPosition(i)
                addView(view)
                measureChildWithMargins(view, 0, 0)
                
                val viewWidth = getDecoratedMeasuredWidth(view)
                val viewHeight = getDecoratedMeasuredHeight(view)
                
                // Each view is scrapped right after it is measured, so the next layout can take it
                // back from the recycler.
                detachAndScrapView(view, recycler)
                
                if (currentX > paddingLeft && currentX + viewWidth > paddingLeft + availableWidth) {
                    currentX = paddingLeft
                    currentY += lineHeight + verticalSpacing
                    lineHeight = 0
                }
                
                currentX += viewWidth + horizontalSpacing
                
                if (viewHeight > lineHeight) {
                    lineHeight = viewHeight
                }
            } catch (e: IndexOutOfBoundsException) {
                // 索引越界，停止测量
                break
            }
        }
        
        // For example, paddingTop 0, two rows of height 40 and spacing 6 give currentY 46 and a
        // total of 86 plus paddingBottom.
        val totalHeight = currentY + lineHeight + paddingBottom
        // resolveSize uses the exact size under EXACTLY and caps the height at the limit under
        // AT_MOST.
        val heightToUse = android.view.View.resolveSize(totalHeight, heightSpec)
        
        setMeasuredDimension(sizeWidth, heightToUse)
    }
}
