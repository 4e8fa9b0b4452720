package app.bootstrap

import app.network.prewarm

/** Start-up work the plan-config loader launches: registers this device's anonymous user unless a token is stored. */
internal object StartupTask {
    suspend fun run() {
        prewarm()
    }
}
