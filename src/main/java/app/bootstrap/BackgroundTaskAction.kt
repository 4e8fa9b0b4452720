package app.bootstrap

import app.telsalia.countryLockCheck
import kotlinx.coroutines.coroutineScope

class BackgroundTaskAction {
    suspend fun run() {
        // Suspends until the country lock check has finished.
        coroutineScope { countryLockCheck() }
    }
}
