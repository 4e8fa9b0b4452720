package app.ui.list

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.view.View

/**
 * The overflow part of a player's control bar: [showAnimator] fades the row of extra controls in,
 * [hideAnimator] fades it out. A tap on either overflow button also restarts the timeout after
 * which the controls hide.
 */
class OverflowAnimator(private val controls: View, private val extraControls: View, private val showTimeoutMs: Long) {
    private val hideAction = Runnable { controls.visibility = View.GONE }

    @JvmField
    val showAnimator: ValueAnimator = ValueAnimator.ofFloat(0f, 1f)

    @JvmField
    val hideAnimator: ValueAnimator = ValueAnimator.ofFloat(1f, 0f)

    init {
        for (animator in listOf(showAnimator, hideAnimator)) {
            animator.addUpdateListener { extraControls.alpha = it.animatedValue as Float }
        }
        showAnimator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationStart(animation: Animator) {
                extraControls.visibility = View.VISIBLE
            }
        })
        hideAnimator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                extraControls.visibility = View.GONE
            }
        })
    }

    /** Hides the controls [showTimeoutMs] from now (0 or less: never). */
    fun restartTimeout() {
        controls.removeCallbacks(hideAction)
        if (showTimeoutMs > 0) controls.postDelayed(hideAction, showTimeoutMs)
    }
}
