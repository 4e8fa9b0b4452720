/*
 * After two seconds, continues the launch progress bar from 78 to 99 over the rest of the session
 * time, unless the bar is already full.
 */
package app.ui2

import android.animation.ValueAnimator
import com.pack.deeply.words.pages.activity.LaunchActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

suspend fun LaunchProgressTask(scope: CoroutineScope, activity: LaunchActivity) {
        delay(2_000L)
        // A missing binding counts as progress 0.
        if (scope.isActive && (activity.binding?.progressBar?.progress ?: 0) < 100) {
                // For example, a maxDuration of 6000 gives a 4000 ms animation; 2000 or less skips
                // it.
                val duration = activity.launchSession.maxDuration - 2_000L
                if (duration > 0L) {
                        val animator: ValueAnimator = activity.createProgressAnimator(78, 99, duration)
                        animator.start()
                        activity.progressAnimator = animator
                }
        }
}
