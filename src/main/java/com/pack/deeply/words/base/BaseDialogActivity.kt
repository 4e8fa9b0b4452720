/*
 * Turns a screen into a full-size, bottom-anchored window that the user can drag down to dismiss.
 * onTouchEvent scrolls the root view by each finger step and, on release, either finishes or snaps
 * back.
 */
package com.pack.deeply.words.base

import android.os.Bundle
import android.view.Gravity
import android.view.MotionEvent
import android.view.ViewGroup
import viewbase.BaseBinding

abstract class BaseDialogActivity<VB : BaseBinding> : BaseActivity<VB>() {

    var touchStartY = 0f
    var deltaY: Float = 0f
    var scrollable = true

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window?.attributes = window?.attributes?.apply {
            gravity = Gravity.BOTTOM
            width = ViewGroup.LayoutParams.MATCH_PARENT
            height = ViewGroup.LayoutParams.MATCH_PARENT
        }

    }

    // Drag down to dismiss; multi-touch pauses dragging
    final override fun onTouchEvent(event: MotionEvent): Boolean {
        val view = binding?.root?.rootView
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> touchStartY = event.y
            MotionEvent.ACTION_MOVE -> if (scrollable) {
                // touchStartY is reset after each step, so deltaY holds only the last step: a move
                // from y=100 to 130 scrolls by -30 and leaves scrollY at -30.
                deltaY = event.y - touchStartY
                view?.scrollBy(0, -deltaY.toInt())
                touchStartY = event.y
                // Resets any positive scrollY to 0, so the content can't be dragged above its
                // starting position.
                if ((view?.scrollY
                        ?: ZERO_VALUE) > ZERO_VALUE && view != null
                ) view.scrollTo(
                    ZERO_VALUE,
                    ZERO_VALUE
                )
            } else return true
            // Finishes only past a quarter of the content's height and if the last move went
            // down, and otherwise snaps back.
            MotionEvent.ACTION_UP ->
                if ((view?.scrollY
                        ?: ZERO_VALUE) < -(view?.height ?: ZERO_VALUE) / 4 && deltaY > 0f
                ) finish()
                else view?.scrollTo(ZERO_VALUE, ZERO_VALUE)

            MotionEvent.ACTION_POINTER_DOWN -> scrollable = false
            MotionEvent.ACTION_POINTER_UP -> scrollable = true
        }

        // The handled cases still fall through to the default handler, and its result is returned;
        // only a move while dragging is paused returns true early.
        return super.onTouchEvent(event)
    }
}
