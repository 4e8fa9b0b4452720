/*
 * When the launch animation ends without being cancelled, this listener sets progress to 100 and
 * runs the route lambda.
 */
package app.ui2

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import com.pack.deeply.words.pages.activity.LaunchActivity

class LaunchAnimatorListener(
    val activity: LaunchActivity,
    val launchRoute: LaunchRouteLambda,
) : AnimatorListenerAdapter() {
    /**
     * Android calls onAnimationEnd after onAnimationCancel too, so this flag keeps a cancelled
     * animation from routing.
     */
    var cancelled = false
    override fun onAnimationCancel(animation: Animator) {
        cancelled = true
    }

    override fun onAnimationEnd(animation: Animator) {
        if (!cancelled) {
            activity.updateProgress(100)
            launchRoute()
        }
    }
}
