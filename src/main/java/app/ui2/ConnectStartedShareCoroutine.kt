/*
 * After one second, logs and flushes a tg_share_target_click event unless the activity's
 * pendingFlag is set, then unregisters the activity's network receiver.
 */
package app.ui2

import app.bootstrap.DispatchLambda
import app.billing.NetworkProbe
import com.pack.deeply.words.pages.activity.ConnectStartedActivity
import kotlinx.coroutines.delay
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class ConnectStartedShareCoroutine(
    private val activity: ConnectStartedActivity,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>? = null
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        delay(1000)

        // DispatchLambda(29) is passed as the second argument to register, where the popup events
        // pass null.
        if (!activity.pendingFlag) {
            NetworkProbe().apply {
                register(
                    "tg_share_target_click",
                    DispatchLambda(29)
                )
            }.flushLogs()
        }

        activity.unregisterNetworkReceiver()
    }
}
