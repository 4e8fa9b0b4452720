/*
 * Runs the connect start step on a coroutine scope. With an empty ServerState.sessionKey, it only
 * resets the IP text to "--". Otherwise it also sets loadingBlocked and then starts the activity's
 * connect flow. A null binding skips the text update.
 */
package app.ui2

import app.async.ServerState
import app.binding.ConnectBinding
import com.pack.deeply.words.pages.activity.ConnectStartedActivity
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class ConnectStartedLoader(private val activity: ConnectStartedActivity, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>? = null) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val key = ServerState.sessionKey
        if (key.isEmpty()) {
            (activity.binding as ConnectBinding?)?.ipText?.text = "--"
        } else {
            // Set before runConnectFlow so the flag is already in place when the flow starts.
            activity.loadingBlocked = true
            (activity.binding as ConnectBinding?)?.ipText?.text = "--"
            ConnectStartedActivity.runConnectFlow(activity)
        }
    }
}
