/*
 * After a 500 ms delay, and only if ServiceStatus reports the service started, cancels the
 * activity's current checkJob, clears loadingBlocked, starts a new IP check and restarts loading.
 */
package app.ui2

import app.message.RefreshIpEvent
import app.probe.ServiceStatus
import com.pack.deeply.words.pages.activity.ConnectStartedActivity
import kotlinx.coroutines.delay
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class ConnectStartedDelayCoroutine(
    private val activity: ConnectStartedActivity,
    private val dataSource: RefreshIpEvent,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>? = null
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        delay(500)
        // If the service is not started when the delay ends, the activity is left untouched.
        if (!ServiceStatus.isStarted()) return

        activity.run {
            checkJob?.cancel()

            loadingBlocked = false

            startIpCheck()

            ConnectStartedActivity.restartLoading(this)
        }
    }
}
