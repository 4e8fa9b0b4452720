package app.ui2

import com.pack.deeply.words.pages.activity.ServerActivity
import app.network.ServerMenuRefresher
import kotlinx.coroutines.Dispatchers

class ServerMenuLoadJob(private val activity: ServerActivity) {
    suspend fun run() {
        // The refresh runs on IO, and its result is applied to the activity on the main thread.
        val refreshed = kotlinx.coroutines.withContext(Dispatchers.IO) {
            ServerMenuRefresher("manual", "server_activity").invoke()
        }
        kotlinx.coroutines.withContext(Dispatchers.Main) {
            ServerRefreshAction(activity, refreshed).invoke()
        }
    }
}
