/*
 * Runs 30 seconds after a connect attempt and acts only if that attempt is still current and the
 * service is stuck in Starting. If the network hold is still live it schedules a new connect.
 * Otherwise it fails the attempt either as a stuck native stop, or as a timeout that also stops
 * the VPN service.
 */
package app.home

import android.os.SystemClock
import app.util2.CommonHelpers
import app.probe.ConnectionState
import app.probe.NetworkUtils
import app.probe.ServiceStatus
import app.probe.VpnManager
import app.vpn.engine.ProxyRuntime
import kotlinx.coroutines.delay

suspend fun HomeFragment.watchdog(generation: Long) {
    delay(30_000)
    // Every newer connect changes connectSeq, so a stale watchdog returns without touching any
    // state.
    if (generation != connectSeq) {
        return
    }
    val state = ServiceStatus.getState()
    if (state == ConnectionState.Starting) {
        val lock = NetworkUtils.lock
        // Holding means a reference is taken and the deadline on the elapsedRealtime clock has not
        // passed yet; in that case the connect is retried instead of failed.
        val holding = synchronized(lock) { NetworkUtils.refCount > 0 && SystemClock.elapsedRealtime() < NetworkUtils.deadlineMillis }
        if (holding) {
            synchronized(lock) {
                if (NetworkUtils.refCount != 0) {
                    SystemClock.elapsedRealtime()
                }
            }
            java.util.Objects.toString(state)
            scheduleConnect()
            return
        }
    }
    if (state == ConnectionState.Starting && NetworkUtils.isHoldActive()) {
        java.util.Objects.toString(state)
        setConnectingFlag(false)
        CommonHelpers.reportNativeStopStuck("connect_watchdog", "native_stop_blocking_connect", ProxyRuntime.diagnosticsSummary())
        ServiceStatus.setState(ConnectionState.Failed, "native_stop_stuck")
    } else if (state == ConnectionState.Starting && vpnViewModel.waiting) {
        isConnectPending()
        java.util.Objects.toString(state)
        setWaitingFlag(false)
        ServiceStatus.setState(ConnectionState.Failed, "connect_watchdog_timeout")
        // runCatching swallows errors from stopping the service, so the Failed state set above
        // stays in place.
        runCatching { VpnManager.stopVpnService(1, "connect_watchdog_timeout") }.exceptionOrNull()?.message
    } else {
        vpnViewModel.waiting
        isConnectPending()
        java.util.Objects.toString(state)
    }
}
