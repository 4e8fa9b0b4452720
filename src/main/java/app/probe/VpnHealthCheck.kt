/*
 * Probes reachability on the IO dispatcher. Only on a dead result does it report a speed snapshot
 * and fail over the node that was active before the probe. The checks after the probe skip stale
 * results: the service no longer running or not Started, or the scope cancelled.
 */
package app.probe

import app.util2.CommonHelpers
import app.vpn.engine.ProxyRuntime
import com.pack.deeply.words.xray.XrayVpnService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext

/**
 * 节点探活：有可用网络时记下当前活跃节点并探活。service 仍在运行且为 Started、
 * 作用域未取消、活跃节点未变且探活失败时，上报测速快照并对该节点做 failover。
 */
class VpnHealthCheck(
    private val service: XrayVpnService,
    private val reason: String,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // 没有可用网络时不判节点死
        if (!NetworkUtils.hasUsableNetwork()) return
        val effectiveNodeId = ProxyRuntime.activeNodeId  // 探活前的活跃节点 id

        val nodeAlive = withContext(Dispatchers.IO) { ProbeWithTimeout().invoke() }
        if (!service.running || service.status != ConnectionState.Started || !scope.isActive) return
        // If the active node changed during the probe, the failure belongs to a node no longer in
        // use.
        if (effectiveNodeId != ProxyRuntime.activeNodeId) return
        if (nodeAlive) return
        // 判死前上报测速快照
        val snap = NodeSpeedMonitor.currentSnapshot()
        CommonHelpers.reportNetDie(snap.downKb, snap.elapsedSeconds, snap.host, reason)
        service.failoverLocked(effectiveNodeId, reason, true)
    }
}
