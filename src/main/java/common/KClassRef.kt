package common

import android.view.View

/**
 * Click listener that forwards a click to listener, then keeps view unclickable for intervalMs,
 * so repeat taps within that time are dropped.
 */
class KClassRef(
    private val listener: View.OnClickListener,
    private val view: View,
    private val intervalMs: Long
) : View.OnClickListener {

    override fun onClick(v: View) {
        listener.onClick(v)
        view.isClickable = false
        view.postDelayed({ view.isClickable = true }, intervalMs)
    }
}
