/*
 * Runs the disconnect gate. It checks the connect-scene ad limits and waits one second, then
 * either stops the VPN right away or starts an async ad check, runs an interceptor and finally a
 * deferred task. Each run is tied to viewModel.adToken, and a changed token makes the run stale.
 * reallyStop shares a BooleanRef guard with the run, so the stop is sent at most once. It records
 * short sessions as node failures and long ones as stable, sends the VPN stop, and rolls back UI
 * and ServiceStatus if sending throws.
 */
package app.home

import ads.AdDisplayManager
import ads.SceneHitChecker
import app.adplace.AdScene
import app.async.ServerState
import app.premium.PremiumUtils
import app.probe.ConnectionState
import app.probe.ExpiryFilter
import app.probe.FailTimestampStore
import app.probe.NodeFailureTracker
import app.probe.ServiceStatus
import app.probe.VpnManager
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withTimeoutOrNull

class ConnectGateCoroutine(
    private val token: Long,
    private val viewModel: HomeFragment
) {

    suspend fun CoroutineScope.run() {
        val (adLimitOk, _) = AdDisplayManager.checkShowLimits(AdScene.CONNECT)
        val adEligible = adLimitOk
        val adWriteTime = System.currentTimeMillis()
        delay(1_000L)
        // A cancelled scope or a changed adToken after the 1 s wait means this run is stale, so it
        // exits without stopping anything.
        if (!isActive || token != viewModel.adToken) {
            return
        }
        // Passed to reallyStop and to DeferredTask; reallyStop sets it on first use and returns
        // early once it is set.
        val stopDispatched = Ref.BooleanRef()
        if (!adEligible) {
            reallyStop(token, viewModel, stopDispatched)
            return
        }
        // The ad check gets what is left of 2s since the limits were checked.
        val elapsedSinceWrite = System.currentTimeMillis() - adWriteTime
        val remaining = 2_000L - elapsedSinceWrite
        // For example, if 2,300 ms passed since adWriteTime, remaining is -300 and the timeout is
        // clamped to 0.
        val adWaitTimeout = if (remaining < 0L) 0L else remaining
        SceneHitChecker.checkSceneAsync(
            AdScene.CONNECT,
            adWaitTimeout,
            ConnectController(token, viewModel, 1),
            AdDisplayManager::load
        )
        // Built before the interceptor so it holds adWriteTime and the shared guard; it is invoked
        // at the end whether the interceptor ran, timed out or was skipped.
        val netTask = DeferredTask(viewModel, adWriteTime, token, stopDispatched, this)
        // The token can change while the ad check starts; a stale run only logs the block and
        // skips the interceptor.
        if (token != viewModel.adToken) {
            AdDisplayManager.logBlocked(AdScene.CONNECT, "abandoned")
        } else {
            // The interceptor is bounded at 20 s. If it runs longer, withTimeoutOrNull gives up
            // and netTask below still runs.
            withTimeoutOrNull(20_000L) { ActivityConnectCoroutine(viewModel)() }
        }
        netTask()
    }

    companion object {
        fun reallyStop(token: Long, viewModel: HomeFragment, dispatchedGuard: Ref.BooleanRef) {
            // A stale token or an already dispatched stop turns repeated calls into no-ops.
            if (token != viewModel.adToken || dispatchedGuard.element) return
            dispatchedGuard.element = true

            // Set before any stop work and cleared again only in the failure branch below.
            viewModel.adGatePending = true

            val sessionMs = PremiumUtils.getTickMillis()
            // A session under 60 s counts as a node failure tagged with its length; for example,
            // 45,000 ms gives short_disconnect_45000ms. A session from 60 s up to 300 s records
            // nothing.
            if (sessionMs < 60_000L) {
                NodeFailureTracker.onNodeFailed(
                    ServerState.sessionKey,
                    "short_disconnect_${sessionMs}ms"
                )
            } else if (sessionMs >= 300_000L) {
                // Remember the node as stable and drop entries older than 7 days.
                val nodeId = ServerState.sessionKey
                val now = System.currentTimeMillis()
                if (!nodeId.isBlank()) {
                    // The lock keeps load, edit and save of the shared timestamp map together
                    // against other code using the same lock.
                    synchronized(FailTimestampStore.lock) {
                        val map = FailTimestampStore.loadTimestamps("ufo_node_stable_ts")
                        map[nodeId] = now
                        map.entries.removeAll(ExpiryFilter(now, 604800000L))
                        FailTimestampStore.saveTimestamps("ufo_node_stable_ts", map)
                    }
                }
            }

            // runCatching turns a thrown dispatch error into a failed Result, so the rollback
            // below runs instead of the exception escaping.
            val stopResult = runCatching {
                VpnManager.stopVpnService(1, "user_disconnect")
            }
            if (stopResult.isSuccess) {
                // The watchdog is scheduled only after a successful dispatch.
                viewModel.scheduleWatchdog(0, "user_disconnect", false)
            }
            stopResult.onFailure { err ->
                viewModel.adGatePending = false
                viewModel.watchdogJob?.cancel()
                // A null result from isStarted is handled like not started and takes the
                // markStopped branch.
                if (ServiceStatus.isStarted() == true) {
                    // Stop could not be sent: the service stays in the started state.
                    if (viewModel.view != null) {
                        viewModel.setStartedWithMessage("stop_dispatch_failed", "stop_service_dispatch_failed")
                    } else {
                        // With no view, the state is reset by hand; incrementing adToken makes any
                        // pending run holding the old token stale.
                        viewModel.adToken += 1
                        viewModel.stopRequestedByUi = false
                        viewModel.forcedStoppingByWatchdog = false
                        viewModel.pendingAutoReconnect = false
                        ServiceStatus.setState(ConnectionState.Started, "stop_dispatch_failed")
                    }
                } else {
                    ServiceStatus.markStopped("stop_dispatch_failed")
                    // UI changes are applied only while the fragment has a view.
                    if (viewModel.view != null) {
                        viewModel.forceStoppedState()
                        viewModel.showDisconnectedState()
                    }
                }
            }
        }
    }
}
