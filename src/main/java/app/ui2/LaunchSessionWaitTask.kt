/*
 * On a cold start, waits at most five seconds for TimeFetchJob(2, null), then carries on either
 * way.
 */
package app.ui2

import com.pack.deeply.words.pages.activity.LaunchActivity
import kotlinx.coroutines.withTimeoutOrNull

suspend fun LaunchSessionWaitTask(activity: LaunchActivity) {
        if (activity.launchSession.isColdStart) {
                withTimeoutOrNull(5_000L, TimeFetchJob(2, null) as suspend kotlinx.coroutines.CoroutineScope.() -> Unit)
        }
}
