package app.bootstrap

import app.coroutines.ScopeRunner
import app.telsalia.RegionCheckBlock

class BackgroundTaskAction {
    suspend fun run() {
        // Suspends for as long as ScopeRunner.runInScope does.
        ScopeRunner.runInScope(RegionCheckBlock(2, null))
    }
}
