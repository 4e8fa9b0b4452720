/*
 * Starts Xray on the service with the given target, expected status and timeout, returning true
 * once that call completes without throwing.
 */
package app.probe

import com.pack.deeply.words.xray.XrayVpnService

private suspend fun vpnConnectivityCoroutine(
    service: XrayVpnService,
    target: String,
    expectedStatus: String,
    timeoutMs: Long
): Boolean {
    XrayVpnService.startXray(service, target, expectedStatus, timeoutMs)
    return true
}
