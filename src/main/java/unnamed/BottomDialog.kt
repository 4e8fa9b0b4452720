/*
 * Provides a base dialog whose content view comes from the subclass's createBinding. onCreate
 * sizes the window to full width and wraps its content in height, places it with getGravity
 * (BOTTOM by default) and sets an enter and exit animation before calling initViews. When the
 * dialog is registered as a view's touch listener, onTouch scrolls the root view to follow a
 * downward drag. The static helper installs a click listener that briefly disables repeat clicks.
 */
package unnamed

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import app.resources.StyleRes
import viewbase.BaseBinding
import androidx.appcompat.app.AppCompatDialog

abstract class BottomDialog(mContext: Context) :
    AppCompatDialog(mContext, StyleRes.BottomDialog), View.OnTouchListener {
    lateinit var binding: BaseBinding
    @JvmField
    var callback: Function1<Any?, Any?>? = null
    @JvmField
    var touchStartY = 0f
    @JvmField
    var scrollDelta = 0f

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = createBinding()
        setContentView(binding.getRoot())
        // If there is no window, apply yields null and none of these attributes are set.
        getWindow()?.getAttributes()?.apply {
            gravity = getGravity()
            width = WindowManager.LayoutParams.MATCH_PARENT
            height = WindowManager.LayoutParams.WRAP_CONTENT
            y = 0
        }.also { getWindow()?.setAttributes(it) }
        getWindow()?.setWindowAnimations(StyleRes.BottomSelectAnimation)

        // Runs after the window is set up, so subclasses can rely on binding here.
        initViews()
    }

    abstract fun createBinding(): BaseBinding

    open fun getGravity(): Int {
        return Gravity.BOTTOM
    }

    abstract fun initViews()

    // Drag-to-dismiss: the content follows the finger downwards and closes after
    // a downward drag of more than a quarter of the window height.
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        val rootView: View = binding.getRoot().getRootView()
        when (event.action) {
            MotionEvent.ACTION_DOWN -> touchStartY = event.y
            MotionEvent.ACTION_MOVE -> {
                // touchStartY is reset on every move, so scrollDelta is the change since the last
                // event. Scrolling by its negative moves the content down as the finger moves
                // down.
                scrollDelta = event.y - touchStartY
                rootView.scrollBy(0, -scrollDelta.toInt())
                touchStartY = event.y
                // A positive scrollY means the content was pushed above its resting place, so
                // upward drags stop at the origin.
                if (rootView.scrollY > 0) {
                    rootView.scrollTo(0, 0)
                }
            }

            MotionEvent.ACTION_UP -> {
                val height = rootView.height
                // With a height of 800, the threshold is -200. A scrollY of -250 whose last move
                // was still downward dismisses the dialog; otherwise the content snaps back.
                if (rootView.scrollY < -height / 4 && scrollDelta > 0) {
                    dismiss()
                } else {
                    rootView.scrollTo(0, 0)
                }
            }
        }
        // Every event is consumed, including ones the when does not handle.
        return true
    }

    companion object {
        @JvmStatic
        fun setDebouncedClickListener(view: View, listener: View.OnClickListener) {
            // Uses ClickDispatcher kind 0, which runs the listener, disables the view and
            // re-enables it after 500 ms.
            view.setOnClickListener(ClickDispatcher(0, listener, view))
        }
    }
}
