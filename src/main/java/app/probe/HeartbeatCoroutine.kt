/*
 * Logs a heartbeat analytics event every 15 minutes while the service reports Started; the state
 * is rechecked only after each wait.
 */
package app.probe

import analytics.Analytics
import com.pack.deeply.words.xray.XrayVpnService
import kotlinx.coroutines.delay

private suspend fun heartbeatCoroutine(service: XrayVpnService) {
    while (service.status == ConnectionState.Started) {
        Analytics.logEvent("heartbeat", null)
        delay(15 * 60_000L)
    }
}
