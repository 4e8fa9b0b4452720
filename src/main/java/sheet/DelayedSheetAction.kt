package sheet

import android.view.View
import java.lang.ref.WeakReference

/**
 * Carries a bottom sheet's settling on to its target state, one animation frame at a time, with at
 * most one step posted.
 */
class DelayedSheetAction(val behavior: Any, private val viewRef: WeakReference<View>?) {
    var posted = false
    var targetState = 0
    var settleRunnable: Runnable? = null

    fun settleTo(state: Int) {
        val view = viewRef?.get() ?: return
        targetState = state
        if (!posted) {
            settleRunnable?.let { view.postOnAnimation(it) }
            posted = true
        }
    }
}
