/*
 * Restarts the VPN: cancels any pending stop job within five seconds, takes the lifecycle mutex
 * within eight, then starts the connection and unlocks.
 */
package app.probe

import com.pack.deeply.words.xray.XrayVpnService
import kotlinx.coroutines.Job
import kotlinx.coroutines.withTimeoutOrNull

internal suspend fun XrayVpnService.restartVpnTask(
    stopJob: Job?,
    funcName: String,
    currentConfig: String,
    logcatFilterPreferences: String
) {
    if (stopJob != null) {
        withTimeoutOrNull(5000) { cancelJobTask(stopJob) }
    }

    val acquired = withTimeoutOrNull(8000) {
        connectivityCheckTask()
    }
    // On timeout acquired is null and the mutex is not held, so the start fails without unlocking.
    if (acquired != true) {
        failStart("previous operation busy")
        return
    }

    // The lifecycle mutex is held from here on and released when starting is done.
    try {
        startConnection(funcName, currentConfig, logcatFilterPreferences)
    } finally {
        lifecycleMutex.unlock()
    }
}
