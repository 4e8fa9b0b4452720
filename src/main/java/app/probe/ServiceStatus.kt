package app.probe

import app.vpn.engine.ProxyRuntime
import com.pack.deeply.words.xray.XrayVpnService
import gsdk.Gsdk
import java.util.concurrent.atomic.AtomicLong
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import org.json.JSONObject
import xraycore.TeardownResult

/**
 * Process-wide runtime status.
 */
internal object ServiceStatus {
    /**
     * Starts as Stopped with no error message.
     */
    private val state = MutableStateFlow(XrayState(ConnectionState.Stopped, null))
    val stateChanges = state.asSharedFlow()
    val transitionCount = AtomicLong(0L)

    val currentState: ConnectionState
        get() = state.value.status

    @JvmStatic
    fun isStarted(): Boolean = currentState == ConnectionState.Started

    val isTransitioning: Boolean
        get() = currentState.let { it == ConnectionState.Starting || it == ConnectionState.Stopping }

    fun markStopped(message: String) {
        setState(ConnectionState.Stopped, message)
    }

    fun setState(newState: ConnectionState, errorMessage: String?) {
        if (newState == ConnectionState.Starting || newState == ConnectionState.Stopping) {
            // Every request for Starting or Stopping is counted, even when the state already has
            // that value. The count rises before the new state is published.
            transitionCount.incrementAndGet()
        }
        val protect = XrayState(newState, errorMessage)
        state.value = protect
    }

    fun getState(): ConnectionState = currentState

    /** True while the core's main runtime is up, from a finished start until a clean teardown. */
    val isRunning: Boolean
        get() = ProxyRuntime.xrayActive

    val activeNodeId: String
        get() = ProxyRuntime.activeNodeId

    /**
     * Checks the config and copies the geo data files its routing rules name ("geosite:…",
     * "geoip:…", or the ru_ lists, also as "ext:ru_geosite.dat:…").
     */
    suspend fun prepare(service: XrayVpnService, configJson: String) {
        val rules = JSONObject(configJson).optJSONObject("routing")?.optJSONArray("rules") ?: return
        for (i in 0 until rules.length()) {
            val rule = rules.optJSONObject(i) ?: continue
            for (key in listOf("domain", "ip")) {
                val entries = rule.optJSONArray(key) ?: continue
                for (j in 0 until entries.length()) {
                    GeoRuleDispatcher(service, entries.optString(j).removePrefix("ext:")).dispatch()
                }
            }
        }
    }

    suspend fun bindPlatform(service: XrayVpnService) {
        AttachDataPlaneLauncher(service)()
    }

    /** Starts the main runtime with [configJson] on [nodeId], its pipeline and the TUN data plane. */
    suspend fun start(service: XrayVpnService, configJson: String, nodeId: String) {
        val outbounds = JSONObject(configJson).optJSONArray("outbounds")
        var serverHost = ""
        for (i in 0 until (outbounds?.length() ?: 0)) {
            val outbound = outbounds?.optJSONObject(i) ?: continue
            if (outbound.optString("tag") != "proxy") continue
            val settings = outbound.optJSONObject("settings") ?: break
            val server = settings.optJSONArray("vnext")?.optJSONObject(0)
                ?: settings.optJSONArray("servers")?.optJSONObject(0)
            serverHost = server?.optString("address").orEmpty()
            break
        }
        ProxyRuntime.startDataPlane(service, configJson, nodeId, serverHost)
    }

    /**
     * Watches a started session: every 5 s the main runtime and the data plane are checked. After
     * two failed checks in a row the service fails over from the active node, or stops when no
     * other node can be taken. Returns once the session is no longer started.
     */
    suspend fun watch(service: XrayVpnService) {
        var failures = 0
        while (service.running && service.status == ConnectionState.Started) {
            delay(5_000L)
            val status = ProxyRuntime.getRuntimeStatus("xray-main")
            val healthy = status?.optString("state") == "running" && status.optString("health") == "ready" &&
                runCatching { Gsdk.dataPlaneIsRunning() }.getOrDefault(false)
            failures = if (healthy) 0 else failures + 1
            if (failures >= 2 && service.running && service.status == ConnectionState.Started) {
                failures = 0
                if (!service.failoverLocked(activeNodeId, "runtime_unhealthy", true)) {
                    service.stopVpn("runtime_unhealthy", false)
                }
            }
        }
    }

    /** Stops the data plane and the runtimes and lets go of [service]; the failures that remain. */
    suspend fun shutdown(service: XrayVpnService, reason: String): TeardownResult {
        coroutineScope { TeardownVpn(service, reason)(this) }
        val after = state.value
        return TeardownResult(
            if (after.status == ConnectionState.Failed) listOf(after.message ?: reason) else emptyList()
        )
    }

    /** Lets go of [service] when nothing runs on it any more. */
    fun cleanup(service: XrayVpnService) {
        ProxyRuntime.detachVpnService(service)
    }

    /** Hot-switches the running core to [node], checks it, and rolls back when the check fails. */
    suspend fun switchOutbound(
        node: XrayProxyNode,
        outboundJson: String,
        activeNodeId: String,
        fromHost: String,
        latency: Int,
        switchId: String,
    ) {
        VpnSwitchStatus.during { AutoFailoverSwitch(node, outboundJson, activeNodeId, fromHost, latency, switchId)() }
    }
}
