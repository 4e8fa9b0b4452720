/*
 * Watches one VPN session every five seconds until the service stops or its generation moves on.
 * Each pass reads runtime health from Gsdk and hands two unhealthy passes in a row to
 * RuntimeRecoveryTask. It may move an active node running outside its pool to a validated pool
 * node. Every ten seconds it runs a traffic-gated packet test that triggers failover on failure.
 */
package app.probe

import android.os.SystemClock
import analytics.AnalyticsHelper
import app.bridge.gsdkJsonValue
import app.util2.CommonHelpers
import app.vpn.engine.ProxyRuntime
import app.vpn.engine.RuntimeSnapshot
import com.pack.deeply.words.xray.XrayVpnService
import gsdk.Gsdk
import kotlin.math.max
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import org.json.JSONArray

class RuntimeMonitorLoop(
    private val vpnService: XrayVpnService,
    private val sessionId: Long
) {
    suspend fun run() {
        var failureCount = 0
        // The first health check waits ten seconds after start; later ones are rescheduled from
        // the time they run.
        var nextHealthCheckAt = SystemClock.elapsedRealtime() + 10_000L
        var lastTrafficBytes = DelayHelper.rxTrafficBytes
        // Starting sixty seconds in the past makes the first packet test eligible as soon as
        // enough traffic has been seen.
        var periodicPacketTestAt = SystemClock.elapsedRealtime() - 60_000L
        var eventSequence = 0L
        var trafficSinceLastHealthCheck = 0L
        var consecutiveRuntimeFailures = 0
        // Both conditions are rechecked each pass, so a restarted service with a new generation
        // ends this older loop.
        while (vpnService.running && sessionId == vpnService.runtimeGeneration) {
            delay(5_000L)
            val runtimeSnapshot = if (!ProxyRuntime.running || !ProxyRuntime.xrayActive) {
                RuntimeSnapshot(sequence = eventSequence, healthy = false, reason = "Xray 未运行")
            } else {
                // Any read or parse failure becomes an unhealthy snapshot that keeps the old
                // sequence, so the same events are read again next pass.
                runCatching {
                    val events = gsdkJsonValue("读取 runtime 事件", Gsdk.runtimeEventsSince(eventSequence, 64)) as? JSONArray
                        ?: throw IllegalStateException("读取 runtime 事件 返回数据格式错误")
                    // Only the highest sequence among the up to 64 events read is kept, so the
                    // next read starts after them.
                    var latestSequence = eventSequence
                    for (i in 0 until events.length()) {
                        val event = events.optJSONObject(i) ?: continue
                        latestSequence = max(latestSequence, event.optLong("sequence"))
                    }
                    val xrayStatus = AnalyticsHelper.parseResult("读取 Xray 状态", Gsdk.runtimeStatus("xray-main"))
                    val xrayHealthy = xrayStatus.optString("state") == "running" &&
                        xrayStatus.optString("health") == "ready"
                    val coreHealthy = AnalyticsHelper.parseResult("读取 pipeline 状态", Gsdk.pipelineStatus("vpn-main"))
                        .optBoolean("healthy", false)
                    val dataPlaneRunning = Gsdk.dataPlaneIsRunning()
                    val reason = when {
                        !xrayHealthy -> "runtime=${xrayStatus.optString("state")}/${xrayStatus.optString("health")}:${ProxyRuntime.formatLastError(xrayStatus)}"
                        !coreHealthy -> "pipeline unhealthy"
                        !dataPlaneRunning -> "data plane stopped"
                        else -> ""
                    }
                    RuntimeSnapshot(latestSequence, reason, reason.isBlank())
                }.getOrElse { error ->
                    RuntimeSnapshot(eventSequence, error.message ?: "运行状态读取失败", false)
                }
            }
            eventSequence = runtimeSnapshot.sequence
            // A healthy snapshot resets the streak; e.g. unhealthy, healthy, unhealthy never
            // reaches two.
            consecutiveRuntimeFailures = if (runtimeSnapshot.healthy) 0 else consecutiveRuntimeFailures + 1
            if (consecutiveRuntimeFailures >= 2 && vpnService.running && sessionId == vpnService.runtimeGeneration) {
                // Two unhealthy snapshots in a row: recover on the main thread and end this loop.
                withContext(Dispatchers.Main.immediate) { RuntimeRecoveryTask(vpnService, runtimeSnapshot, sessionId).run() }
                return
            }
            val now = SystemClock.elapsedRealtime()
            val activeNodeId = ProxyRuntime.activeNodeId
            // Kept only when the active node is not among the nodes of its own normalized group,
            // so it is running outside its pool.
            val activeCurrentPool = VpnManager.findConnectedNode(activeNodeId)
                ?.takeUnless { application ->
                    GroupRegistry.normalizeGroup(application.groupCode).let { group ->
                        GroupRegistry.getNodes(group).any { it.nodeId == activeNodeId }
                    }
                }
            // Picks the first other node of that group that is not excluded and whose last
            // validation was tested and passed; its traffic flag must not be false, and a missing
            // flag is accepted.
            val candidate = activeCurrentPool
                ?.let { current ->
                    GroupRegistry.getNodes(GroupRegistry.normalizeGroup(current.groupCode)).asSequence()
                        .filterNot { it.nodeId == activeNodeId }
                        .filter { it.durableKey() !in vpnService.excludedNodeIds }
                        .filter { node ->
                            val validation = ProxyRuntime.lastServerValidation[node.nodeId]
                            validation?.tested == true &&
                                validation.passed &&
                                ProxyRuntime.lastValidationHasTraffic[node.nodeId] != false
                        }
                        .map { it.durableKey() to current }
                        .firstOrNull()
                }
            // add returns false for a key already excluded, so each candidate gets at most one
            // switch attempt; a successful switch restarts the ten-second health timer.
            if (candidate != null && vpnService.excludedNodeIds.add(candidate.first) &&
                vpnService.failoverLocked(activeNodeId, "verified_pool_ready", false)
            ) {
                failureCount = 0
                nextHealthCheckAt = now + 10_000L
                continue
            }
            if (now < nextHealthCheckAt) continue
            nextHealthCheckAt = SystemClock.elapsedRealtime() + 10_000L
            // Without a usable underlying network the test is skipped and the traffic baseline
            // resets, so offline time counts neither as failure nor as traffic.
            if (!NetworkMonitor.hasUsableNetworkIgnoringVpn()) {
                failureCount = 0
                trafficSinceLastHealthCheck = 0L
                lastTrafficBytes = DelayHelper.rxTrafficBytes
                continue
            }
            val periodicCandidateNodeId = ProxyRuntime.activeNodeId
            val periodicCheckStartedAt = SystemClock.elapsedRealtime()
            val inbound = DelayHelper.rxTrafficBytes
            val delta = max(0L, inbound - lastTrafficBytes)
            trafficSinceLastHealthCheck += delta
            // Both thresholds must hold; e.g. 300 then 250 bytes across two checks sum to 550 and
            // make the test due, if sixty seconds have passed since the last one.
            val packetDue = trafficSinceLastHealthCheck >= 512L &&
                periodicCheckStartedAt - periodicPacketTestAt >= 60_000L
            if (!packetDue) {
                lastTrafficBytes = inbound
                continue
            }
            val passed = withContext(Dispatchers.IO) { DelayHelper.doPing(type = 2) }
            trafficSinceLastHealthCheck = 0L
            lastTrafficBytes = inbound
            val periodicCheckFinishedAt = SystemClock.elapsedRealtime()

            // If the active node changed while the ping ran, the result belongs to another node
            // and is dropped.
            if (periodicCandidateNodeId != ProxyRuntime.activeNodeId) {
                failureCount = 0
                periodicPacketTestAt = periodicCheckFinishedAt
                continue
            }
            failureCount = if (passed) 0 else failureCount + 1
            // With a threshold of one, a single failed ping reports the network snapshot and asks
            // for failover away from the node that was tested.
            if (!passed && failureCount >= 1) {
                val snapshot = DelayHelper.snapshot()
                CommonHelpers.reportNetDie(snapshot.delay, snapshot.status, snapshot.networkName, "tun_204_failed")
                val switched = vpnService.failoverLocked(
                    periodicCandidateNodeId,
                    "tun_204_failed",
                    true
                )
                failureCount = 0
                // When no other node could be taken, wait a full interval before the next check.
                if (!switched) {
                    nextHealthCheckAt = SystemClock.elapsedRealtime() + 10_000L
                }
            }
            periodicPacketTestAt = periodicCheckFinishedAt
        }
    }
}
