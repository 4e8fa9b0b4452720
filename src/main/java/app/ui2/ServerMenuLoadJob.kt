/*
 * Refreshes the server menu on Dispatchers.IO, tagged manual and server_activity, then passes the
 * refreshed result to ServerRefreshAction on Dispatchers.Main, so the view update waits for the
 * refresh and runs on the UI thread.
 */
package app.ui2

import com.pack.deeply.words.pages.activity.ServerActivity
import app.network.ServerMenuRefresher
import kotlinx.coroutines.Dispatchers

class ServerMenuLoadJob(
    private val activity: ServerActivity,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>? = null
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        val refreshed = kotlinx.coroutines.withContext(Dispatchers.IO) {
            ServerMenuRefresher("manual", "server_activity").invoke(this)
        }
        kotlinx.coroutines.withContext(Dispatchers.Main, ServerRefreshAction(activity, refreshed, null) as suspend kotlinx.coroutines.CoroutineScope.() -> Unit)
    }
}
