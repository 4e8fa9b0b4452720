package app.ui2

import app.network.BackgroundRefreshJob
import app.network.ServerMenuRefresher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull

class LaunchDelayLambda : suspend (CoroutineScope) -> Unit {

    /**
     * Executes the three-step async initialization for the launch screen.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        // BackgroundRefreshJob is cut off after 3000 ms; a timeout gives null and the later steps
        // still run.
        withTimeoutOrNull(3000) { BackgroundRefreshJob().run() }
        // Adds a 200 ms pause before the cold-start menu refresh.
        delay(200)
        withContext(Dispatchers.IO, ServerMenuRefresher("cold","cold_start"))
    }
}
