/*
 * Hot-switches the runtime to node, then re-probes reachability with the 5 s probe race on the IO
 * dispatcher. On success it resets the geo lookup state and records node.id as current in the pool
 * snapshot, ServerState, failure tracker and speed monitor. On failure it switches back using the
 * old values the first switch returned, then throws, so invoke returns normally only after a
 * verified switch.
 */
package app.probe

import app.async.ServerState
import app.locale.IpGeoClient
import app.vpn.engine.ProxyRuntime
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 热切换到 [node] 后探活复验：
 * - 通过 → 重置 [IpGeoClient]，更新连接候选快照、当前 server 与节点记录；
 * - 未通过 → 用切换前的快照回滚到旧节点并抛错。
 */
class AutoFailoverSwitch(
    private val node: XrayProxyNode,
    private val nodeId: String,
    private val groupCode: String,
    private val fallbackHost: String,
    private val port: Int,
    private val origin: String,
) {
    suspend operator fun invoke() {
        val switchResult = ProxyRuntime.switchActiveNode(node.id, nodeId, groupCode)

        val probeOk = withContext(Dispatchers.IO) { ProbeWithTimeout().invoke() }
        if (probeOk) {
            // A new exit: the lookup's 60 s gate opens again and its clients are new. Holding the
            // IpGeoClient lock keeps the two together for other holders.
            synchronized(IpGeoClient) {
                IpGeoClient.lastFetchTime = 0L
                IpGeoClient.resetClients()
            }
            val pool = VpnManager.connectedNodePool
                ?: error("自动切换缺少连接候选快照")
            // Only the first field changes, to node.id; the group code, candidates and origin are
            // kept.
            VpnManager.connectedNodePool = ConnectedNodePool(node.id, pool.groupCode, pool.candidates, pool.origin)
            // The constructor's port replaces the server's port; every other field is copied as it
            // is.
            val server = node.server.copy(port = port)
            ServerState.emptyServer = server
            ServerState.sessionKey = node.id
            ServerState.connectMode = "gsdk_auto_failover"
            NodeFailureTracker.setCurrentNode(node.id, pool.groupCode)
            NodeSpeedMonitor.updateNodeHost(node.id, node.server.host)
            return
        }

        // 复验失败：回滚到切换前的节点
        val previousActiveId = switchResult.oldNodeId
        val previousNodeId = switchResult.oldOutboundJson
        // If either old value is blank, this throws before any rollback switch is tried.
        if (previousActiveId.isBlank() || previousNodeId.isBlank()) {
            error("热切换缺少旧节点回滚快照")
        }
        ProxyRuntime.switchActiveNode(previousActiveId, previousNodeId, null)
        error("热切换后 system-TUN 复验失败，已回滚到 ${if (fallbackHost.isBlank()) groupCode.take(12) else fallbackHost}")
    }
}
