/*
 * Runs one deferred view action, selected by kind, when posted to a view or handler. The actions
 * are restoring clickability, showing the soft keyboard, and growing a view to a fixed height
 * before animating it back. Kind 0 is the one ClickDispatcher posts to end its 500 ms click lock.
 */
package unnamed

import android.animation.ValueAnimator
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import app.premium2.HeightAnimatorListener
import com.ironsource.W2_2
import androidx.core.content.ContextCompat as PermissionChecker

class DelayedAction(
    val view: View,
    val kind: Int
) : Runnable {
    override fun run() {
        when (kind) {

            0 -> {
                view.isClickable = true
            }

            1 -> {
                view.isClickable = true
            }

            2 -> {
                val target = view
                // Flags 0 request the keyboard for the target view with no extra options.
                val imm = target.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.showSoftInput(target, 0)
            }

            3 -> {
                val owner = view
                // Converts 300 dp to pixels, rounding by adding 0.5. At a density of 2.0 this
                // gives 600 px.
                val height = (300 * owner.context.resources.displayMetrics.density + 0.5f).toInt()
                val initialHeight = owner.measuredHeight
                val layoutParams = owner.layoutParams
                layoutParams.height = height
                owner.layoutParams = layoutParams
                // The view jumps to 300 dp right away, then animates back to the height it
                // measured before, over 1 second, after a 3 second delay.
                val animator = ValueAnimator.ofInt(height, initialHeight)
                animator.duration = 1000L
                animator.startDelay = 3000L
                animator.addUpdateListener(HeightAnimatorListener(owner, initialHeight, 2))
                animator.start()
            }

            4 -> {
                W2_2.a.b(view)
            }

            else -> {
                val target = view
                val imm = PermissionChecker.getSystemService(
                    target.context,
                    InputMethodManager::class.java
                )
                // The !! throws if ContextCompat finds no InputMethodManager.
                imm!!.showSoftInput(target, InputMethodManager.SHOW_IMPLICIT)
            }
        }
    }
}
