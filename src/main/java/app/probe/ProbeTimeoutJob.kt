package app.probe

import com.pack.deeply.words.xray.XrayVpnService
import kotlinx.coroutines.withTimeout

class ProbeTimeoutJob {

    /** Waits up to 46.75 s for the service's stop job if it is still running. */
    suspend fun run(): Unit? {
        // Null means no active stop job, so nothing is waited on.
        val stopJob = XrayVpnService.stopJob?.takeIf { it.isActive } ?: return null
        // Past 46,750 ms, withTimeout throws TimeoutCancellationException.
        return withTimeout(46750L) {
            AwaitJobCompletion(stopJob).await()
        }
    }
}
