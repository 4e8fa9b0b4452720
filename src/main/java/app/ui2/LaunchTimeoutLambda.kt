/*
 * After the session's maximum duration plus 2000 ms, waits out an ad that is still showing, then
 * finishes the launch if the activity is alive and at least CREATED.
 */
package app.ui2

import androidx.lifecycle.Lifecycle
import com.pack.deeply.words.pages.activity.LaunchActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class LaunchTimeoutLambda(private val activity: LaunchActivity) : suspend (CoroutineScope) -> Unit {

    /**
     * Executes the timeout guard for the launch activity.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        delay(activity.launchSession.maxDuration + 2000)
        if (activity.launchSession.adShowInvokedAt > 0 && !activity.launchSession.adClosed) {
            // For example, a maxWaitTime of 5000 with the ad shown 3000 ms ago leaves 2000 ms; a
            // non-positive result skips the extra wait.
            val remainingWait = activity.maxWaitTime - (System.currentTimeMillis() - activity.launchSession.adShowInvokedAt)
            if (remainingWait > 0) {
                delay(remainingWait)
            }
        }
        if (!activity.isFinishing && activity.lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED)) {
            LaunchActivity.tryFinishLaunch(activity)
        }
    }
}
