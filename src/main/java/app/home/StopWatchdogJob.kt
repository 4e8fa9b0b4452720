package app.home

import android.os.SystemClock
import app.probe.ConnectionState
import app.probe.NetworkUtils
import app.probe.ServiceStatus
import app.probe.VpnManager
import app.async.AppPrefs
import app.vpn.engine.ProxyRuntime
import app.util2.CommonHelpers
import kotlinx.coroutines.delay

/**
 * Force-stop watchdog: re-checks the VPN state a while after a stop was requested and
 * makes sure the UI eventually surfaces Stopped (or Failed) instead of staying stuck.
 */
internal class StopWatchdogJob(private val owner: HomeFragment, private val reason: String, private val retry: Int, private val resumeReconnectAfterStop: Boolean) {
    suspend fun run() {
        // The 16 s wait lets a requested stop finish before its state is judged; every rescheduled
        // pass waits the full 16 s again.
        delay(16000L)
        // Read VPN process state fresh inside the job (not captured at schedule time).
        val vpnState = ServiceStatus.getState()
        val uiState = owner.currentUiState()
        val msg = "vpn=$vpnState ui=$uiState reason=$reason retry=$retry"
        // If native stop is still actively blocking, extend the watchdog
        // instead of firing Failed prematurely.
        if (vpnState != ConnectionState.Stopped) {
            // Hold count and deadline are read under one lock, so both come from the same moment.
            val stopActive = synchronized(NetworkUtils.lock) {
                NetworkUtils.refCount > 0 && SystemClock.elapsedRealtime() < NetworkUtils.deadlineMillis
            }
            if (stopActive) {
                // Remaining time is clamped at zero, e.g. a deadline already passed by 500 ms
                // gives 0 rather than -500.
                val remainMs = synchronized(NetworkUtils.lock) {
                    if (NetworkUtils.refCount != 0) {
                        (NetworkUtils.deadlineMillis - SystemClock.elapsedRealtime()).coerceAtLeast(0L)
                    } else 0L
                }
                val detail = "native stop in progress, remaining=${remainMs}ms reason=$reason"
                // Rescheduled with the same retry count, so waiting on an active native stop never
                // uses up a retry.
                owner.scheduleWatchdog(retry, reason, resumeReconnectAfterStop)
                return
            }
        }
        // If the native stop exceeded its budget, the native process is stuck.
        // Convert to Failed so the UI doesn't silently show "stopped" while
        // the kernel VPN tunnel is still live.
        if (vpnState != ConnectionState.Stopped && NetworkUtils.isHoldActive()) {
            owner.setStopFlag(false)
            // Silent to user: only a report and a ServiceStatus.Failed event.
            val diagDetail = ProxyRuntime.diagnosticsSummary()
            CommonHelpers.reportNativeStopStuck("stop_watchdog", reason, diagDetail)
            ServiceStatus.setState(ConnectionState.Failed, "native_stop_stuck")
            return
        }
        when {
            vpnState == ConnectionState.Stopped -> {
                // UI already shows Stopped and no reconnect follows: nothing to do.
                if (owner.currentUiState() == UiFlowState.Stopped && !resumeReconnectAfterStop) {
                    return
                }
                // Only when a reconnect follows and the switch still waits for it (the connect that
                // stopped the old node) is the stop flag left as it is; the new connect carries
                // that connect's click flag and showNotice.
                if (resumeReconnectAfterStop && owner.pendingAutoReconnect) {
                    owner.forceStoppedState()
                    HomeFragment.refreshOperationBanners(owner, AppPrefs.isClickConnect, owner.vpnViewModel.isTrialActive)
                } else {
                    owner.setStopFlag(false)
                    owner.forceStoppedState()
                }
            }
            // From the second pass on, Stopped is forced instead of waiting again.
            retry >= 1 -> {
                val forceMsg = "vpn=$vpnState -> force Stopped + idealize"
                ServiceStatus.setState(ConnectionState.Stopped, "watchdog_force_stopped")
                owner.forceStoppedState()
            }
            else -> {
                val retryMsg = "vpn=$vpnState retry=$retry -> redispatch stop"
                // A failed re-dispatch is ignored; the next watchdog pass still runs.
                runCatching {
                    // Retry 0 re-dispatches the stop once; the next pass runs with retry 1, so a
                    // stop is re-dispatched at most once.
                    VpnManager.stopVpnService(1, "${reason}_watchdog_retry")
                }
                owner.scheduleWatchdog(retry + 1, "${reason}_watchdog_retry", resumeReconnectAfterStop)
            }
        }
    }
}
