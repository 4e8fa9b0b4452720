/*
 * Manages the native GSDK runtimes behind the VPN from one singleton. It initializes the SDK once,
 * starts the main Xray runtime with a pipeline and an HEV data plane, and hot-switches that
 * runtime's "proxy" outbound. It also runs a byedpi runtime and Tier 3 node probes, which use
 * temporary outbounds inside the main runtime or a throwaway probe runtime. Shared state lives in
 * the object: the init and active flags, SOCKS port, active node and outbound JSON, current probe
 * operation id and temporary outbound tags. Starts and probes serialize on startMutex, node
 * switches on probeMutex, and init, teardown and service detach on lock.
 */
package app.vpn.engine

import analytics.AnalyticsHelper
import android.content.Context
import android.net.VpnService
import android.os.SystemClock
import app.async.AppPrefs
import app.probe.MainViewModel
import app.probe.NetworkUtils
import app.probe.XrayProxyNode
import app.telsalia.RulePreferences
import com.bumptech.glide.e_2
import com.pack.deeply.words.app.SoApplication
import com.pack.deeply.words.xray.gsdk.GsdkDataPlaneBridge
import com.pack.deeply.words.xray.gsdk.GsdkPlatformBridge
import gsdk.Gsdk
import gsdk.android.GsdkHevDataPlane
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.delay
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import java.io.File
import java.lang.ref.WeakReference
import java.net.ServerSocket
import java.util.UUID
import org.json.JSONArray
import org.json.JSONObject

/**
 * gsdk Runtime 生命周期管理器。
 *
 * 单例 object，管理：
 * - GSDK 初始化（gsdk.initialize）
 * - byedpi Runtime 启停
 * - Tier 3 probe xray Runtime 启停（用完即删）
 */
internal object ProxyRuntime {

    /**
     * Assigned inside initializeGsdk before the version and capability checks; reading it earlier
     * throws because it is lateinit, so detachVpnService touches it only after checking running.
     */
    lateinit var platformBridge: GsdkPlatformBridge
        private set
    /**
     * Becomes true only at the very end of a successful initializeGsdk and is never reset here;
     * read paths return early while it is false so no GSDK call happens before init.
     */
    @Volatile
    var running = false
        private set
    /**
     * Set after the main runtime start succeeds; teardownAll clears it only when every runtime
     * cleanup call succeeded, and forces it true when the data plane refuses to stop.
     */
    @Volatile internal var xrayActive = false
        private set
    /**
     * Incremented for each probe runtime start; cleanupProbeRuntime uses it as the operation label
     * when it records stop and delete errors.
     */
    private var probeSeq = 0L
    private var lastProbeTime = 0L
    /**
     * Registered with GSDK as platform data plane support during init; detachDataPlane attaches
     * pending planes to it, and detachVpnService detaches them again.
     */
    internal val dataPlaneBridge = GsdkDataPlaneBridge()
    /**
     * Weak references keep a closed VpnService collectable; detachVpnService compares them by
     * identity to decide what belongs to the service being closed.
     */
    internal var platformServiceRef: WeakReference<VpnService>? = null
    internal var dataPlaneServiceRef: WeakReference<VpnService>? = null
    /**
     * A data plane paired with its service but not yet attached to dataPlaneBridge;
     * detachDataPlane moves it there and detachVpnService drops it when its service closes.
     */
    internal var pendingDataPlane: GsdkHevDataPlane? = null
    internal var pendingServiceRef: WeakReference<VpnService>? = null

    /**
     * Monitor for initialization, teardown and service detach, so a stop never runs while init or
     * detach is halfway through.
     */
    internal val lock = Any()
    /**
     * Shared by startDataPlane, probeNodes and probeCurrentNode, so a probe never builds runtimes
     * while the main runtime is being rebuilt.
     */
    private val startMutex = Mutex()
    /**
     * Held only by switchActiveNode, so two node switches cannot interleave their request, retry
     * loop and state update.
     */
    private val probeMutex = Mutex()
    /**
     * -1 means no main runtime; set to the bound port after a successful start and reset by a
     * fully successful teardown.
     */
    @Volatile private var socksPort: Int = -1
    @Volatile internal var activeNodeId: String = ""
        private set
    /**
     * The last applied "proxy" outbound JSON; switchActiveNode returns it as the old outbound so a
     * caller can switch back.
     */
    @Volatile private var activeOutboundJson: String = ""
    /** 临时注册的 Tier 3 探测 operation ID。 */
    @Volatile private var probeOperationId: String = ""
    /** 当前构建临时加入 runtime-main 的 Tier 3 outbound tags。 */
    private val probeOutboundTags = LinkedHashSet<String>()

    /**
     * True only between a successful main start and a clean teardown, because only those paths
     * write socksPort; it gates traffic reads.
     */
    private val isVpnActive: Boolean get() = socksPort > 0

    /**
     * 初始化 GSDK 平台桥接。
     * 幂等调用：已初始化时直接返回。
     */
    fun initializeGsdk(context: Context) {
        // Unlocked fast path on the volatile flag; the second check inside the lock stops two
        // concurrent callers from both running initialization.
        if (running) return
        synchronized(lock) {
            if (running) return
            val applicationContext = context.applicationContext
            val dataRoot = File(
                applicationContext.filesDir,
                ""
            ).apply { mkdirs() }
            val bridge = GsdkPlatformBridge(applicationContext)
            // Stored before the checks below; if a check throws, running stays false and the next
            // call builds a fresh bridge.
            platformBridge = bridge

            val version = Gsdk.version()
            // Throws IllegalStateException with the found version, so initialization is abandoned
            // and running stays false for a later retry.
            check(isVersionSupported(version)) {
                "$version, required=0.1.4"
            }
            val capabilities = Gsdk.capabilities()
            // The capability report must contain a runtimeNodeSwitch object, which
            // switchActiveNode relies on; a missing entry aborts init.
            val supportsRuntimeSwitch = AnalyticsHelper.parseResult(
                "",
                capabilities
            ).optJSONObject("runtimeNodeSwitch") != null
            check(supportsRuntimeSwitch) { "GSDK 不支持 runtime 节点热切换" }

            // Go memory limit is 64 × 1024 × 1024 = 67,108,864 bytes; the data root directory was
            // created just above.
            val initConfig = JSONObject()
                .put("schemaVersion", 1)
                .put("dataRoot", dataRoot.absolutePath)
                .put("goMemoryLimitBytes", 64L * 1024L * 1024L)
                .toString()
            // The SDK is initialized with the platform bridge first, then the data plane bridge is
            // registered; both results are checked before running is set.
            val initResult = Gsdk.initialize(initConfig, bridge)
            AnalyticsHelper.checkResult("", initResult)
            val dataPlaneBridgeResult = Gsdk.setPlatformDataPlaneSupport(dataPlaneBridge)
            AnalyticsHelper.checkResult("", dataPlaneBridgeResult)
            // Set last so that any failure above leaves the SDK marked uninitialized and every
            // entry point retries the whole sequence.
            running = true
        }
    }

    /** 已安装 GSDK 版本不低于 0.1.4 时返回 true。 */
    private fun isVersionSupported(version: String): Boolean {
        // Drops any suffix after '-', splits on dots and counts non-numeric parts as 0; for
        // example "0.1.10-beta" becomes [0, 1, 10].
        val current = version.substringBefore('-').split('.').map { it.toIntOrNull() ?: 0 }
        val required = "0.1.4".substringBefore('-').split('.').map { it.toIntOrNull() ?: 0 }
        // Shorter lists are padded with zeros, so "0.1" compares as [0, 1, 0] against [0, 1, 4]
        // and is rejected.
        for (index in 0 until maxOf(current.size, required.size)) {
            val actual = current.getOrElse(index) { 0 }
            val minimum = required.getOrElse(index) { 0 }
            // The first differing component decides: [0, 1, 10] against [0, 1, 4] returns true at
            // index 2 because 10 > 4.
            if (actual != minimum) return actual > minimum
        }
        // All components equal, so exactly 0.1.4 is accepted.
        return true
    }

    /**
     * 启动零侵入 HEV 数据面。
     */
    suspend fun startDataPlane(
        context: Context,
        vpnConfigJson: String,
        nodeId: String,
        serverHost: String,
    ): Int = startMutex.withLock {
        // Runs under startMutex, so it waits for any probe batch or current-node probe to finish
        // its own cleanup first.
        startDataPlaneWithPortRetry(
            context = context,
            vpnConfigJson = vpnConfigJson,
            nodeId = nodeId,
            serverHost = serverHost,
        )
    }

    /**
     * 创建临时配置 + 启动 Xray Runtime + 配置 Pipeline + 启动 HEV data plane。
     * 端口占用会在重新扫描空闲端口后自动重试一次。
     */
    private suspend fun startDataPlaneWithPortRetry(
        context: Context,
        vpnConfigJson: String,
        nodeId: String,
        serverHost: String,
    ): Int {
        initializeGsdk(context)
        // A blank node id fails with IllegalArgumentException before anything is torn down.
        require(nodeId.isNotBlank()) { "" }
        serverHost.isBlank()
        // Removes a leftover probe runtime before the main one is built; its errors are not
        // propagated.
        cleanupProbeRuntime()
        // Stops any earlier data plane, probe operation, temporary outbounds, pipeline and main
        // runtime; starting over a still-running HEV plane is refused by the check below.
        val cleanup = stopDataPlaneSafely("")
        check(cleanup.errors.isEmpty()) { "启动前清理失败，HEV 数据面可能仍在运行: ${cleanup.summary()}" }

        var lastError: Throwable? = null
        // At most two attempts, each with a fresh port from findFreePort, which asks the OS for an
        // ephemeral port and falls back to a random one in 20000..60000.
        repeat(2) { attempt ->
            val port = findFreePort()
            try {
                // State is published only after startXrayRuntime returns, so a failed attempt
                // never leaves a port or node id that isVpnActive or traffic reads would trust.
                startXrayRuntime(context, vpnConfigJson, nodeId, port)
                this.socksPort = port
                xrayActive = true
                activeNodeId = nodeId
                // Keeps the outbound tagged "proxy" from the given config; a config that fails to
                // parse, or has no such outbound, yields an empty string.
                activeOutboundJson = runCatching { JSONObject(vpnConfigJson) }
                    .getOrNull()
                    ?.optJSONArray("outbounds")
                    ?.let { outbounds -> findOutboundByTag(outbounds, "proxy") }
                    ?.toString()
                    .orEmpty()
                return port
            } catch (e: Throwable) {
                lastError = e
                // 回滚所有正式 GSDK Runtime 资源，但只经过闭环安全停止入口调用原生回调。
                stopDataPlaneSafely("启动失败清理#${attempt + 1}").errors.isEmpty()
                // A port clash is detected only from the message text, case-insensitively, so any
                // message containing "bind" also counts.
                val portInUse = e.message?.contains("address already in use", true) == true ||
                    e.message?.contains("bind", true) == true
                // Rethrows at once for other errors and always on the second attempt; for example
                // a first "address already in use" gets one retry on a new port.
                if (!portInUse || attempt > 0) throw e
            }
        }
        throw lastError ?: IllegalStateException("")
    }

    /**
     * Builds and starts the main Xray runtime, its pipeline and the HEV data plane in that order;
     * the data plane points at the SOCKS port written into the config.
     */
    private suspend fun startXrayRuntime(
        context: Context,
        vpnConfigJson: String,
        nodeId: String,
        expectedPort: Int,
    ) {
        // Ports must be 1..65535, since both the Xray inbound and the data plane SOCKS target use
        // this value.
        require(expectedPort in 1 until 65_536) { "invalid socks port=$expectedPort" }
        val config = JSONObject(vpnConfigJson)
        var isolatedVpnConfig = vpnConfigJson
        // Only the first inbound whose protocol is "socks" gets its port rewritten; if none exists
        // the original config string is passed on unchanged.
        config.optJSONArray("inbounds")?.let { inbounds ->
            for (index in 0 until inbounds.length()) {
                val inbound = inbounds.optJSONObject(index) ?: continue
                if (inbound.optString("protocol") == "socks") {
                    inbound.put("port", expectedPort)
                    isolatedVpnConfig = with(NetworkUtils) { config.jsonToString() }
                    break
                }
            }
        }
        val configPath = context.filesDir.absolutePath
        // The runtime starts with "proxy" active and accounts traffic at the "socks-in" inbound,
        // split across the "proxy" and "direct" outbounds.
        val runtimeConfig = JSONObject()
            .put("schemaVersion", 1)
            .put("instanceId", "xray-main")
            .put("kind", "xray")
            .put("nodeId", nodeId)
            .put("activeOutboundTag", "proxy")
            .put("config", isolatedVpnConfig)
            .put("protectSocket", true)
            .put("assetDir", configPath)
            .put("", configPath)
            .put(
                "traffic",
                JSONObject()
                    .put("inbound", JSONArray().put("socks-in"))
                    .put(
                        "outbound",
                        JSONArray()
                            .put("proxy")
                            .put("direct"),
                    )
                    .put("proxyOutbound", JSONArray().put("proxy"))
                    .put("directOutbound", JSONArray().put("direct"))
                    .put("accountingPoint", "inbound"),
            )
            .toString()
        // The start call's result is parsed, then status is polled for up to 60 s until the
        // runtime is running and ready.
        val runtimeStart = Gsdk.runtimeStart(runtimeConfig)
        AnalyticsHelper.parseResult("启动 Xray runtime", runtimeStart)
        awaitRuntimeReady("xray-main", 60_000)
        val runtimeStatus = AnalyticsHelper.parseResult(
            "",
            Gsdk.runtimeStatus("xray-main"),
        )
        // The runtime must report the requested node and the "proxy" outbound; a mismatch throws,
        // and the caller then rolls everything back.
        check(runtimeStatus.optString("activeNodeId") == nodeId) {
            "Xray runtime activeNodeId 初始化失败"
        }
        check(runtimeStatus.optString("activeOutboundTag") == "proxy") {
            "Xray runtime activeOutboundTag 初始化失败"
        }

        // The pipeline holds only xray-main, accounts on it and is created active.
        val pipelineConfig = JSONObject()
            .put("schemaVersion", 1)
            .put("pipelineId", "")
            .put("runtimeIds", JSONArray().put("xray-main"))
            .put("accountingRuntimeId", "xray-main")
            .put("active", true)
            .toString()
        val pipelineResult = Gsdk.pipelineConfigure(pipelineConfig)
        AnalyticsHelper.parseResult("配置 VPN pipeline", pipelineResult)

        // The tunnel takes the split-tunnelling screen's app list whose switch is on (skip wins, as
        // that screen turns use-only off with it) and the DNS screen's choice: 0 (auto) the servers
        // given here, 1 (local) none, leaving lookups to the device's network, 2 the custom one.
        val rules = RulePreferences.getInstance(context)
        val skipApps = rules.prefs.getBoolean("skip_vpn_Switch", false)
        val useOnlyApps = !skipApps && rules.prefs.getBoolean("use_vpn_only_Switch", false)
        val dnsServers = when (AppPrefs.getDnsSwitch()) {
            1 -> JSONArray()
            2 -> JSONArray().put(e_2.i().getString("dns_server_custom", ""))
            else -> JSONArray().put("1.1.1.1").put("8.8.8.8")
        }
        // 启动 HEV data plane
        val dataPlaneConfig = JSONObject()
            .put("schemaVersion", 1)
            .put("dataPlaneId", "")
            .put("kind", "platform-hev")
            .put(
                "socks",
                JSONObject()
                    .put("protocol", "socks5")
                    .put("host", "")
                    .put("port", expectedPort),
            )
            .put(
                "platform",
                JSONObject()
                    .put("sessionName", "")
                    .put("", 1400)
                    .put(
                        "addresses",
                        JSONArray()
                            .put(JSONObject().put("address", "").put("prefixLength", 32))
                            .put(JSONObject().put("address", "").put("prefixLength", 128)),
                    )
                    .put(
                        "routes",
                        JSONArray()
                            .put(JSONObject().put("address", "0.0.0.0").put("prefixLength", 0))
                            .put(JSONObject().put("address", "::").put("prefixLength", 0)),
                    )
                    .put("dnsServers", dnsServers)
                    .put("allowedApplications", JSONArray(if (useOnlyApps) rules.getUseAddedApps() else emptySet()))
                    .put("disallowedApplications", JSONArray(if (skipApps) rules.getSkipAddedApps() else emptySet())),
            )
            .toString()
        // Started without a second argument; its parsed result is the last step, so a failure here
        // surfaces to the retry loop.
        val dpResult = Gsdk.dataPlaneStart(dataPlaneConfig, null)
        AnalyticsHelper.parseResult("", dpResult)
    }

    /** 同一 Xray Runtime 内热切换出口。 */
    suspend fun switchActiveNode(
        nodeId: String,
        outboundJson: String,
        expectedCurrentNodeId: String? = null,
    ): NodeSwitchResult = probeMutex.withLock {
        // Preconditions: a non-blank node id and a main runtime that is running, ready and
        // supports dynamic outbounds.
        require(nodeId.isNotBlank()) { "" }
        check(isXrayDynamicOutboundReady()) { "" }
        // Optimistic guard: when the caller names the node it expects, a switch made in between
        // cancels this one instead of overwriting it.
        if (expectedCurrentNodeId != null && activeNodeId != expectedCurrentNodeId) {
            error(
                "活动节点已变化，取消过期切换: " +
                    "expected=$expectedCurrentNodeId, actual=$activeNodeId"
            )
        }
        // The previous node and outbound are captured before the request so the caller receives
        // what was replaced.
        val oldNodeId = activeNodeId
        val oldOutboundJson = activeOutboundJson
        // The new outbound is retagged "proxy", so it takes the slot the routing already uses
        // rather than adding a new outbound.
        val request = JSONObject()
            .put("schemaVersion", 1)
            .put("instanceId", "xray-main")
            .put("nodeId", nodeId)
            .put("outboundTag", "proxy")
            .put(
                "outbound",
                JSONObject(outboundJson).put("tag", "proxy"),
            )
        var result: JSONObject? = null
        var latestFailure: Throwable? = null
        var probeCancellationRequested = false
        // Up to 40 attempts about 100 ms apart, roughly 4 s in total; once a result is stored the
        // remaining iterations return immediately, because repeat cannot break.
        repeat(40) { attempt ->
            if (result != null) return@repeat
            runCatching { AnalyticsHelper.parseResult("", Gsdk.runtimeSwitchNode(request.toString())) }
                .onSuccess { result = it }
                .onFailure { failure ->
                    latestFailure = failure
                    // Only "runtime_outbound_in_use" is retried; any other failure, or that
                    // failure on the 40th attempt, is thrown from the inline lambda straight out
                    // of the switch.
                    if (
                        !failure.message.orEmpty().contains("runtime_outbound_in_use") ||
                        attempt + 1 >= 40
                    ) throw failure
                    // On the first in-use failure the recorded probe operation is cancelled once,
                    // so a probe still using the outbound can let go; cancel errors are ignored.
                    if (!probeCancellationRequested) {
                        probeCancellationRequested = true
                        probeOperationId.takeIf(String::isNotBlank)?.let {
                            runCatching { Gsdk.nodeProbeCancel(it) }
                        }
                    }
                    // Suspending inside onFailure works because runCatching, onFailure and repeat
                    // are all inline in this suspend function.
                    delay(100)
                }
        }
        val switchResult = result ?: throw (latestFailure ?: IllegalStateException(""))
        // The runtime must confirm the new node and the "proxy" tag before any local state
        // changes.
        check(switchResult.optString("activeNodeId") == nodeId) { "" }
        check(switchResult.optString("activeOutboundTag") == "proxy") {
            "${switchResult.optString("activeOutboundTag")}"
        }
        // Local state is updated only after the runtime confirmed the switch, so a failed switch
        // leaves activeNodeId and activeOutboundJson describing the old node.
        activeNodeId = nodeId
        activeOutboundJson = JSONObject(outboundJson).put("tag", "proxy").toString()
        switchResult.optLong("generation")
        return NodeSwitchResult(
            changedAtMs = switchResult.optLong("nodeChangedAtMs"),
            oldNodeId = oldNodeId,
            oldOutboundJson = oldOutboundJson,
            newNodeId = nodeId,
        )
    }

    /** 仅当正式 Xray Runtime 的 GSDK ready 与动态 outbound 能力同时成立时返回 true。 */
    internal fun isXrayDynamicOutboundReady(): Boolean {
        // Needs init, an active main runtime, a readable status in state running with health
        // ready, and a dynamicOutbound capability of true; any missing piece or failed status read
        // gives false.
        if (!running || !xrayActive) return false
        val status = getRuntimeStatus("xray-main") ?: return false
        if (
            status.optString("state") != "running" ||
            status.optString("health") != "ready"
        ) return false
        return status.optJSONObject("capabilities")
            ?.optBoolean("dynamicOutbound", false) == true
    }

    /**
     * An already running and ready byedpi instance is reused and true is returned, even if it was
     * started with a different port.
     */
    suspend fun startByedpi(context: Context, port: Int): Boolean {
        initializeGsdk(context)
        // 同一 byedpi 实例已在运行时直接复用。
        val current = getRuntimeStatus("byedpi-main")
        if (
            current?.optString("state") == "running" &&
            current.optString("health") == "ready"
        ) return true
        // Otherwise any stale instance is stopped and deleted first; not_found is ignored and the
        // result is not checked.
        stopByedpiRuntime("")
        // The fourth argument carries the port as text.
        val legacyArguments = JSONArray()
            .put("")
            .put("")
            .put("")
            .put(port.toString())
            .put("")
            .put("1")
            .put("")
            .put("1")
            .put("")
            .put("1")
        val byedpiConfig = JSONObject()
            .put("schemaVersion", 1)
            .put("arguments", legacyArguments)
        val startConfig = JSONObject()
            .put("schemaVersion", 1)
            .put("instanceId", "byedpi-main")
            .put("kind", "byedpi")
            .put("config", byedpiConfig.toString())
            .put("protectSocket", true)
        // Any start or readiness failure, including the 15 s timeout, is turned into false instead
        // of an exception; the next call stops and deletes the instance before retrying.
        return runCatching {
            val result = Gsdk.runtimeStart(startConfig.toString())
            AnalyticsHelper.parseResult("", result)
            awaitRuntimeReady("byedpi-main", 15_000)
            true
        }.getOrDefault(false)
    }

    // ========== Probe xray ==========

    /** 分配 free socks port，启动 probe xray runtime。 */
    private suspend fun startProbeXray(
        context: Context,
        candidates: List<Pair<String, String>>,
    ) {
        // Clears any earlier probe runtime first, so only one xray-probe instance exists at a
        // time.
        cleanupProbeRuntime()
        probeSeq += 1
        lastProbeTime.takeIf { it > 0L }?.let { System.currentTimeMillis() }
        val socksPort = findFreePort()

        // An empty list fails only after the old probe runtime was already removed.
        require(candidates.isNotEmpty()) { "Tier 3 探测节点不能为空" }
        require(socksPort in 1 until 65_536) { "invalid socks port=$socksPort" }

        val proxyOutbounds = JSONArray()
        // Each candidate outbound is normalized and retagged, so the tags the probe registration
        // refers to exist in this config.
        candidates.forEach { (outboundTag, outboundJson) ->
            require(outboundTag.isNotBlank()) { "Tier 3 outbound tag 不能为空" }
            val proxyOutbound = JSONObject(outboundJson)
            MainViewModel.normalizeOutbound(proxyOutbound)
            proxyOutbounds.put(proxyOutbound.put("tag", outboundTag))
        }
        // After the candidates come a "direct" freedom outbound and a "block" blackhole outbound.
        val outboundsJson = proxyOutbounds.put(
            JSONObject()
                .put("tag", "direct")
                .put(
                    "protocol",
                    "freedom",
                )
                .put("settings", JSONObject().put("domainStrategy", "")),
        ).put(JSONObject().put("tag", "block").put("protocol", "blackhole"))
        val xrayLog = MainViewModel.logConfig()

        val probeInboundTag = "probe-socks-in"
        // The single routing rule sends everything from the probe inbound tag to the first
        // candidate's outbound.
        val xrayConfig = JSONObject()
            .put("log", xrayLog)
            .put(
                "inbounds",
                JSONArray().put(MainViewModel.socksInbound(socksPort, 4)),
            )
            .put("outbounds", outboundsJson)
            .put(
                "routing",
                JSONObject()
                    .put("domainStrategy", "")
                    .put(
                        "rules",
                        JSONArray().put(
                            JSONObject()
                                .put("type", "field")
                                .put("inboundTag", JSONArray().put(probeInboundTag))
                                .put("outboundTag", candidates.first().first),
                        ),
                    ),
            )
        val xrayConfigJson = with(NetworkUtils) { xrayConfig.jsonToString() }
        val configPath = context.filesDir.absolutePath
        val probeOutboundTagsSnapshot = JSONArray()
        candidates.forEach { (tag, _) -> probeOutboundTagsSnapshot.put(tag) }
        // The outbound list is copied through its string form before "direct" is appended, so
        // proxyOutbound keeps only the candidate tags; traffic is accounted per outbound here.
        val runtimeConfig = JSONObject()
            .put("schemaVersion", 1)
            .put("instanceId", "xray-probe")
            .put("kind", "xray")
            .put("config", xrayConfigJson)
            .put("protectSocket", true)
            .put("assetDir", configPath)
            .put("", configPath)
            .put(
                "traffic",
                JSONObject()
                    .put("inbound", JSONArray().put(probeInboundTag))
                    .put(
                        "outbound",
                        JSONArray(probeOutboundTagsSnapshot.toString()).put("direct"),
                    )
                    .put("proxyOutbound", probeOutboundTagsSnapshot)
                    .put("directOutbound", JSONArray().put("direct"))
                    .put("accountingPoint", "outbound"),
            )
            .toString()
        System.currentTimeMillis()
        val probeStart = Gsdk.runtimeStart(runtimeConfig)
        AnalyticsHelper.parseResult("启动 Tier 3 Xray runtime", probeStart)
        // Waits up to 30 s for the probe runtime to become running and ready.
        awaitRuntimeReady("xray-probe", 30_000)
    }

    /** 等待 runtime 进入 running + ready；否则抛异常。 */
    private suspend fun awaitRuntimeReady(instanceId: String, timeoutMs: Long) {
        // Polls status every 100 ms against a wall-clock deadline; a 60,000 ms timeout allows
        // about 600 polls.
        val deadline = System.currentTimeMillis() + timeoutMs
        while (System.currentTimeMillis() < deadline) {
            val statusRaw = Gsdk.runtimeStatus(instanceId)
            val status = AnalyticsHelper.parseResult("等待 runtime ready", statusRaw)
            val state = status.optString("state")
            // A failed state throws at once with the lastError JSON instead of waiting for the
            // deadline.
            if (state == "failed") {
                val error = status.optJSONObject("lastError")?.toString()
                    ?: ""
                error(error)
            }
            if (
                state == "running" &&
                status.optString("health") == "ready"
            ) return
            delay(100)
        }
        // On timeout the exception message is the instance id.
        error("$instanceId")
    }

    /**
     * Does nothing before init; stops then deletes xray-probe, and since recordError ignores
     * not_found, running it without a probe runtime records nothing.
     */
    private fun cleanupProbeRuntime() {
        if (!running) return
        val errors = mutableListOf<ProbeError>()
        val seq = probeSeq
        recordError(errors, "$seq") {
            Gsdk.runtimeStop("xray-probe")
        }
        checkProbeRuntime()
        recordError(errors, "$seq") {
            Gsdk.runtimeDelete("xray-probe")
        }
        checkProbeRuntime()
        // Marks when the last probe cleanup finished; errors collected above are not returned.
        lastProbeTime = System.currentTimeMillis()
        errors.isEmpty()
    }

    private fun checkProbeRuntime() {
        System.currentTimeMillis()
        runCatching { Gsdk.runtimeStatus("xray-probe") }
        System.currentTimeMillis()
    }

    /** 在 runtime-main 中注册一个临时 probe outbound 并记录其 tag。 */
    private fun addTemporaryOutbound(outboundTag: String, outboundJson: String) {
        // Adds the outbound to xray-main under the given tag; the tag is tracked only after the
        // add parsed, so a failed add leaves nothing to remove later.
        val request = JSONObject()
            .put("schemaVersion", 1)
            .put("instanceId", "xray-main")
            .put("outboundTag", outboundTag)
            .put("outbound", JSONObject(outboundJson).put("tag", outboundTag))
        AnalyticsHelper.parseResult("添加临时探测出站", Gsdk.runtimeAddOutbound(request.toString()))
        // The tag set is guarded by its own monitor because teardown reads it on another path
        // while holding lock, not startMutex.
        synchronized(probeOutboundTags) { probeOutboundTags.add(outboundTag) }
    }

    /**
     * 删除 runtime-main 中的全部临时 probe outbounds；全部成功时返回 true。
     */
    private fun removeTemporaryOutbounds(): Boolean {
        // Removes newest tags first; map rather than all is used so every tag is attempted even
        // after one removal fails.
        val snapshot = synchronized(probeOutboundTags) { probeOutboundTags.toList().asReversed() }
        return snapshot.map(::removeOutbound).all { it }
    }

    /**
     * Removes one outbound from xray-main; success and not_found both drop the tag and count as
     * done, while other failures keep it for a later retry.
     */
    private fun removeOutbound(outboundTag: String): Boolean {
        val request = JSONObject()
            .put("schemaVersion", 1)
            .put("instanceId", "xray-main")
            .put("outboundTag", outboundTag)
        return runCatching {
            AnalyticsHelper.parseResult("删除临时探测出站", Gsdk.runtimeRemoveOutbound(request.toString()))
            synchronized(probeOutboundTags) { probeOutboundTags.remove(outboundTag) }
            true
        }.getOrElse { error ->
            if (error.message?.contains("not_found", ignoreCase = true) == true) {
                synchronized(probeOutboundTags) { probeOutboundTags.remove(outboundTag) }
                true
            } else {
                false
            }
        }
    }

    /** 绑定临时 ServerSocket 取得空闲端口；失败时随机选取。 */
    internal fun findFreePort(): Int =
        runCatching { ServerSocket(0).use { it.localPort } }
            .getOrElse { (20_000..60_000).random() }

    // ========== Tier 3 真实代理探测 ==========

    /**
     * Tier3 批量测试入口。
     */
    suspend fun probeNodes(
        application: SoApplication,
        nodes: List<XrayProxyNode>,
        timeoutSeconds: Int,
        mode: MeasureMode,
    ): List<Pair<XrayProxyNode, ProbeOutcome>> = startMutex.withLock {
        // Initializes first, and an empty node list returns an empty result without touching any
        // runtime.
        initializeGsdk(application)
        val candidateNodes = nodes
        if (candidateNodes.isEmpty()) return emptyList()
        val proxyByCandidate = LinkedHashMap<String, XrayProxyNode>()
        val tagsByCandidate = LinkedHashMap<String, String>()
        val doneByOperation = HashMap<String, String>()
        val operationId = "batch-${UUID.randomUUID()}"
        // Only the first 64 nodes become candidates, and the returned list covers only those
        // nodes.
        candidateNodes.take(64).forEachIndexed { index, node ->
            val candidate = "$index-${node.id.hashCode().toLong() and 0xffff_ffffL}"
            // Tags join the index with the last 8 characters of the batch id and of the node id,
            // so two batches do not reuse a tag.
            val tag = "probe-$index-${operationId.takeLast(8)}-${node.id.takeLast(8)}"
            proxyByCandidate[candidate] = node
            tagsByCandidate[candidate] = tag
        }
        // If the main runtime is active it must also be ready for dynamic outbounds; otherwise the
        // batch is refused rather than probed elsewhere.
        val normalXrayWasRunning = xrayActive
        if (normalXrayWasRunning && !isXrayDynamicOutboundReady()) {
            throw IllegalStateException("正式 Xray runtime 正在切换生命周期，稍后重试探测")
        }
        val instanceId = if (normalXrayWasRunning) "xray-main" else "xray-probe"
        val accepted = ArrayList<String>()
        var probeStarted = false
        val failed: List<ProbeOutcome> = try {
            if (normalXrayWasRunning) {
                // Outbounds left by an earlier batch are removed first; if any remain the batch
                // aborts instead of adding more.
                removeTemporaryOutbounds().takeIf { !it }?.let {
                    throw IllegalStateException("上一批 Tier3 临时出站仍被占用，稍后重试")
                }
                // Each outbound is added on its own; a failed add is recorded as
                // "outbound_add_failed/<message>" and that candidate is left out of registration.
                proxyByCandidate.forEach { (candidate, node) ->
                    val tag = tagsByCandidate.getValue(candidate)
                    runCatching { addTemporaryOutbound(tag, node.outboundJson) }
                        .onSuccess { accepted += candidate }
                        .onFailure {
                            doneByOperation[candidate] =
                                "outbound_add_failed/${it.message.orEmpty()}"
                        }
                }
            } else {
                // Without a main runtime all candidates go into one new probe runtime, and all of
                // them count as accepted.
                startProbeXray(
                    context = application,
                    candidates = proxyByCandidate.map { (candidate, node) ->
                        tagsByCandidate.getValue(candidate) to node.outboundJson
                    },
                )
                accepted += proxyByCandidate.keys
            }
            val candidates = JSONArray()
            accepted.forEach { candidate ->
                val node = proxyByCandidate.getValue(candidate)
                val outboundTag = tagsByCandidate.getValue(candidate)
                candidates.put(JSONObject()
                    .put("candidateId", candidate)
                    .put("engine", "xray")
                    .put("serverAddress", node.address)
                    .put("serverPort", node.port)
                    .put("outbound", JSONObject(node.outboundJson).put("tag", outboundTag))
                    .put("chainOutboundTag", outboundTag)
                    .put("measureTargets", buildMeasureTargets(mode,
                        node.server.ipv4.ifBlank { node.address })))
            }
            // With nothing accepted no probe is registered and every node receives the default
            // failed outcome.
            if (candidates.length() == 0) emptyList() else {
                val register = JSONObject()
                    .put("schemaVersion", 1)
                    .put("allowPrivateTargets", false)
                    .put("candidates", candidates)
                // Rejected candidates are recorded as "code/reason", with a blank code replaced by
                // "unknown", and are not started.
                val registered = AnalyticsHelper.parseResult("", Gsdk.nodeProbeRegister(register.toString()))
                registered.optJSONArray("rejected")?.let { rejected ->
                    for (j in 0 until rejected.length()) {
                        val item = rejected.optJSONObject(j) ?: continue
                        val candidateId = item.optString("candidateId")
                        if (candidateId.isBlank()) continue
                        doneByOperation[candidateId] =
                            "${item.optString("code").ifBlank { "unknown" }}/${item.optString("reason").ifBlank { "" }}"
                    }
                }
                val startCandidates = JSONArray()
                accepted.forEach { candidate ->
                    if (candidate !in doneByOperation) startCandidates.put(candidate)
                }
                registered.optJSONObject("tiers")
                if (startCandidates.length() == 0) emptyList() else {
                    // Timeout is clamped to 2..8 s and converted to ms: 30 becomes 8000, 1 becomes
                    // 2000.
                    val safeTimeout = timeoutSeconds.coerceIn(2, 8) * 1000
                    val start = JSONObject()
                        .put("schemaVersion", 1)
                        .put("operationId", operationId)
                        .put("candidateIds", startCandidates)
                        .put("instanceId", instanceId)
                        .put("attempts", 1)
                        .put("timeoutMs", safeTimeout)
                        .put("tiers", JSONArray().put("3"))
                        .put("concurrency", 2)
                    System.currentTimeMillis()
                    AnalyticsHelper.parseResult("启动 Tier 3 批量节点探测", Gsdk.nodeProbeStart(start.toString()))
                    // Both are set only after the start call succeeded, so finally cancels only a
                    // started batch and switchActiveNode can cancel it meanwhile.
                    probeStarted = true
                    probeOperationId = operationId
                    // Rounds are the candidate count halved and rounded up, matching concurrency
                    // 2; 5 candidates at 8000 ms wait 3 × 8000 + 5000 = 29,000 ms, while 64 would
                    // give 261,000 and are capped at 120,000.
                    val rounds = ((startCandidates.length().coerceAtLeast(1) + 1) / 2).toLong()
                    val maximumWait = (rounds * 1 * safeTimeout.coerceAtLeast(1) + 5_000).coerceIn(10_000, 120_000)
                    awaitProbeResults(operationId, maximumWait)
                }
            }
        } finally {
            // NonCancellable lets cleanup finish even when the calling coroutine was cancelled.
            withContext(NonCancellable) {
                if (probeStarted) {
                    runCatching { Gsdk.nodeProbeCancel(operationId) }
                    waitForProbeDrain(operationId, 8_000)
                    // The shared id is cleared only if it still names this batch, so another
                    // operation's id is never erased.
                    if (probeOperationId == operationId) {
                        probeOperationId = ""
                    }
                }
                // Only outbounds this batch added are removed, and results are ignored; a tag that
                // could not be removed stays tracked for the next batch or for teardown.
                if (normalXrayWasRunning) {
                    accepted.forEach { candidate ->
                        tagsByCandidate[candidate]?.let(::removeOutbound)
                    }
                } else {
                    cleanupProbeRuntime()
                }
            }
        }
        // Every candidate gets an outcome: a missing probe result becomes a failure with latency
        // 9999 and the reason recorded for it, if any.
        val byCandidate = failed.associateBy { it.candidateId }
        return proxyByCandidate.map { (candidate, node) ->
            node to (byCandidate[candidate] ?: ProbeOutcome("",
                false, 9999, doneByOperation[candidate] ?: "", false, false, null))
        }
    }

    /**
     * 对当前 VPN 活动节点执行真实 Tier3 一次性测试。
     * 正在连接时直接复用既有 runtime-main；未连接时临时启动 runtime-probe。
     */
    suspend fun probeCurrentNode(
        context: Context,
        node: XrayProxyNode,
        timeoutSeconds: Int,
        mode: MeasureMode,
    ): ProbeOutcome = startMutex.withLock {
        initializeGsdk(context)
        // With the main runtime active the node is measured through the live "proxy" outbound of
        // xray-main; otherwise a single-outbound probe runtime is started.
        val hadNormalXray = xrayActive
        val instanceId = if (hadNormalXray) "xray-main" else "xray-probe"
        val outboundTag = if (hadNormalXray) "proxy" else "probe-0-${node.id.takeLast(12)}"
        val safeTimeout = timeoutSeconds.coerceIn(2, 8) * 1000
        val operationId = "current-${UUID.randomUUID()}"
        try {
            if (hadNormalXray) {
                // The main runtime must be running and ready; otherwise the probe fails with its
                // current state and health.
                val status = AnalyticsHelper.parseResult("", Gsdk.runtimeStatus("xray-main"))
                if (
                    status.optString("state") != "running" ||
                    status.optString("health") != "ready"
                ) error("正式 Xray runtime 尚未就绪: ${status.optString("state")}/${status.optString("health")}")
            } else {
                startProbeXray(context, listOf(outboundTag to node.outboundJson))
            }
            // The description names the outbound and its measure targets, built from the server's
            // IPv4 address or, if blank, the node address.
            val current = JSONObject()
                .put("engine", "xray")
                .put("outbound", JSONObject(node.outboundJson).put("tag", outboundTag))
                .put("chainOutboundTag", outboundTag)
                .put("measureTargets", buildMeasureTargets(
                    mode,
                    node.server.ipv4.ifBlank { node.address }
                ))
            val start = JSONObject()
                .put("schemaVersion", 1)
                .put("operationId", operationId)
                .put("instanceId", instanceId)
                .put("current", current)
                .put("attempts", 1)
                .put("timeoutMs", safeTimeout)
                .put("tiers", JSONArray().put("3"))
            System.currentTimeMillis()
            AnalyticsHelper.parseResult("启动 Tier 3 单节点探测", Gsdk.nodeProbeCurrentStart(start.toString()))
            probeOperationId = operationId
            // Wait is the timeout plus 5 s, clamped to 10..120 s: 8000 gives 13,000 while 2000
            // gives 7000, raised to 10,000.
            val maximum = (safeTimeout.toLong() + 5_000).coerceIn(10_000, 120_000)
            // The first parsed result is used; an empty result list becomes a failure with latency
            // 9999.
            return awaitProbeResults(operationId, maximum)
                .firstOrNull() ?: ProbeOutcome("",
                false, 9999, "", false, false, null)
        } finally {
            // Cancel runs even when no probe started, with its errors ignored; the probe runtime
            // is removed only when this call created it.
            withContext(NonCancellable) {
                runCatching { Gsdk.nodeProbeCancel(operationId) }
                waitForProbeDrain(operationId, 8_000)
                if (!hadNormalXray) ProxyRuntime.cleanupProbeRuntime()
                if (probeOperationId == operationId) probeOperationId = ""
            }
        }
    }

    /**
     * Polls one probe operation until it completes and drains, then parses its results; its
     * results are cleared from GSDK on every exit path.
     */
    private suspend fun awaitProbeResults(
        operationId: String,
        maximumWaitMs: Long,
    ): List<ProbeOutcome> {
        val deadline = System.currentTimeMillis() + maximumWaitMs
        try {
            while (true) {
                // The deadline is checked at the top of each poll, so a probe that never drains
                // ends with a timeout exception.
                check(System.currentTimeMillis() < deadline) { "节点探测超时" }
                val result = AnalyticsHelper.parseResult("", Gsdk.nodeProbeResult(operationId))
                // completed or failed/canceled without drain wait 100 ms; any other status waits
                // 150 ms; only completed with drained falls through to parsing.
                when (result.optString("status")) {
                    "completed" -> if (!result.optBoolean("drained", false)) {
                        delay(100)
                        continue
                    }
                    "failed", "canceled" -> if (!result.optBoolean("drained", false)) {
                        delay(100)
                        continue
                    } else {
                        // A drained failed or canceled operation throws its errorCode.
                        error(result.optString("errorCode")
                            .ifBlank { "" })
                    }
                    else -> { delay(150); continue }
                }
                // Non-object entries in results are skipped before parsing.
                val results = result.optJSONArray("results") ?: JSONArray()
                val raw = ArrayList<JSONObject>()
                for (j in 0 until results.length()) results.optJSONObject(j)?.let(raw::add)
                val typed = raw.map(::parseProbeResult)
                return typed
            }
        } finally {
            withContext(NonCancellable) {
                // Runs under NonCancellable so stored results are cleared even when the wait was
                // cancelled or timed out.
                runCatching { Gsdk.nodeProbeClear(operationId) }
            }
        }
    }

    /** 构造 Tier3 测量目标列表。 */
    private fun buildMeasureTargets(mode: MeasureMode, host: String): JSONArray = when (mode) {
        // Only PULL_RANDOM is handled; any other mode throws NoWhenBranchMatchedException.
        MeasureMode.PULL_RANDOM -> JSONArray().put(
            JSONObject()
                .put("targetId", "pull-random")
                .put("url", "http://$host/api/pull/random?size=17")
                .put("host", host)
                .put(
                    "judge",
                    JSONObject()
                        .put("statusCodes", JSONArray().put("200"))
                        .put(
                            "headers",
                            JSONObject()
                                .put("Content-Length", JSONArray().put("17408"))
                                .put("Content-Type", JSONArray().put("application/octet-stream")),
                        ),
                ),
        )
        else -> throw NoWhenBranchMatchedException()
    }

    /** 将单个候选的 GSDK probe 结果解析为 ProbeOutcome。 */
    private fun parseProbeResult(result: JSONObject): ProbeOutcome {
        // Latency is the first positive value of two tier3 fields, otherwise 9999.
        val tier3 = result.optJSONObject("tier3")
        val latencyMs = tier3?.optInt("")?.takeIf { it > 0 }
            ?: tier3?.optInt("")?.takeIf { it > 0 }
            ?: 9999
        val protection = result.optString("protection")
        val protocolOk = tier3?.optBoolean("protocolOk") == true
        val errorCode = result.optString("errorCode")
        // An errorCode wins over everything; next the result must carry protection "verified";
        // only then does protocolOk decide pass or fail.
        val verdict = when {
            errorCode.isNotBlank() -> ProbeVerdict(false, errorCode)
            protection != "verified" -> ProbeVerdict(false, "节点探测未通过物理出口保护")
            else -> ProbeVerdict(protocolOk, if (protocolOk) null else "Tier 3 协议链路不可用")
        }
        val candidateId = result.optString("candidateId")
        val passed = verdict.passed
        // Each timing is the first non-negative listed field or -1, and bytes fall back from
        // bodyBytes to downloadBytes to -1; no tier3 block gives null timings.
        val timings = tier3?.let {
            PingTiming(
                firstNonNegativeInt(it, "dnsMs"),
                firstNonNegativeInt(it, "connectMs", "", "connectMinMs"),
                firstNonNegativeInt(it, "handshakeMs", "", "handshakeMinMs"),
                firstNonNegativeInt(it, "", "", ""),
                firstNonNegativeInt(it, "transferMs"),
                firstNonNegativeInt(it, "totalMs"),
                it.optLong("bodyBytes", it.optLong("downloadBytes", -1L)),
            )
        }
        // A failed verdict always reports latency 9999, whatever was measured.
        return ProbeOutcome(
            candidateId,
            passed,
            if (passed) latencyMs else 9999,
            verdict.error,
            protocolOk,
            protection == "verified",
            timings,
        )
    }

    /** 按顺序返回第一个非负的整数字段，均不存在时返回 -1。 */
    private fun firstNonNegativeInt(json: JSONObject, vararg keys: String): Int {
        // optInt with default -1 makes a missing or non-numeric key fall through to the next one;
        // a value of 0 is accepted.
        for (key in keys) {
            val value = json.optInt(key, -1)
            if (value >= 0) return value
        }
        return -1
    }

    /**
     * Returns null when the snapshot is unavailable, stale or lacks a total object.
     */
    fun parseTrafficSnapshot(snapshot: JSONObject): TrafficSnapshot? {
        if (!snapshot.optBoolean("available") || snapshot.optBoolean("stale")) return null
        // The "socks-in" inbound supplies the proxy byte counts and the "proxy" outbound the VPN
        // byte counts, each falling back to the totals when its entry is missing.
        val downlink =
            findOutboundByTag(snapshot.optJSONArray("inbounds"), "socks-in")
        val proxy = findOutboundByTag(snapshot.optJSONArray("outbounds"), "proxy")
        val total = snapshot.optJSONObject("total") ?: return null
        // Rates come only from the total object: instant values for totals, display values for the
        // proxy fields and the maxima for peaks.
        return TrafficSnapshot(
            proxyUplinkBytes = downlink?.optLong("uplinkBytes")
                ?: total.optLong("uplinkBytes"),
            proxyDownlinkBytes = downlink?.optLong("downlinkBytes")
                ?: total.optLong("downlinkBytes"),
            vpnUplinkBytes = proxy?.optLong("uplinkBytes")
                ?: total.optLong("uplinkBytes"),
            vpnDownlinkBytes = proxy?.optLong("downlinkBytes")
                ?: total.optLong("downlinkBytes"),
            totalUplinkBytes = total.optLong("uplinkBytes"),
            totalDownlinkBytes = total.optLong("downlinkBytes"),
            totalUplinkBytesPerSecond = total.optLong("instantUplinkBps"),
            totalDownlinkBytesPerSecond = total.optLong("instantDownlinkBps"),
            proxyUplinkBytesPerSecond = total.optLong("displayUplinkBps"),
            proxyDownlinkBytesPerSecond = total.optLong("displayDownlinkBps"),
            maximumUplinkBytesPerSecond = total.optLong("maximumUplinkBps"),
            maximumDownlinkBytesPerSecond = total.optLong("maximumDownlinkBps"),
        )
    }

    /**
     * Linear scan returning the first object whose tag matches; a null array gives null and
     * non-object entries are skipped, so it also serves inbound arrays.
     */
    private fun findOutboundByTag(outbounds: JSONArray?, tag: String): JSONObject? {
        if (outbounds == null) return null
        for (j in 0 until outbounds.length()) {
            val outbound = outbounds.optJSONObject(j) ?: continue
            if (outbound.optString("tag") == tag) return outbound
        }
        return null
    }

    // ========== 清理 ==========

    /** 返回关键生命周期标识，不输出 credential 或完整配置。 */
    fun diagnosticsSummary(): String = try {
        "dataPlaneRunning=${isDataPlaneRunning()},xrayActive=$xrayActive," +
            "socksPort=$socksPort,probeOp=${probeOperationId.isNotBlank()}," +
            "probeTags=${synchronized(probeOutboundTags) { probeOutboundTags.size }}"
    } catch (error: Throwable) {
        "diag_failed:${error.javaClass.simpleName}"
    }

    /** 停止正式 byedpi runtime。 */
    fun stopByedpiRuntime(reason: String): ProbeResult {
        // Does nothing before init; stops then deletes byedpi-main, with not_found ignored, so
        // stopping an instance that is absent reports no errors.
        if (!running) return ProbeResult(emptyList())
        val errors = mutableListOf<ProbeError>()
        recordError(errors, "") {
            Gsdk.runtimeStop("byedpi-main")
        }
        recordError(errors, "") {
            Gsdk.runtimeDelete("byedpi-main")
        }
        return ProbeResult(errors)
    }

    /**
     * 安全停止数据面，收敛所有正式 GSDK Runtime。
     */
    fun stopDataPlaneSafely(reason: String): ProbeResult {
        // Does nothing before init; teardown runs under lock and between NetworkUtils.acquire and
        // release, and release runs even when teardown throws.
        if (!running) return ProbeResult(emptyList())
        return synchronized(lock) {
            NetworkUtils.acquire()
            try {
                teardownAll()
            } finally {
                NetworkUtils.release()
            }
        }
    }

    /** 关闭持有旧 ServiceImpl 的 VpnService 时取消其仍未交给 HEV 的启动结果。 */
    fun detachVpnService(service: VpnService) {
        // Acts only when the closing service is the one registered with the platform bridge; any
        // other service is ignored.
        synchronized(lock) {
            if (!running) return
            if (platformServiceRef?.get() === service) {
                platformBridge.detach(service)
                platformServiceRef?.clear()
                platformServiceRef = null
                // A pending data plane is dropped only if it was paired with this same service.
                if (pendingServiceRef?.get() === service) {
                    pendingDataPlane = null
                    pendingServiceRef?.clear()
                    pendingServiceRef = null
                }
                val active = dataPlaneBridge.current()
                // The attached plane is detached only if it belongs to this service and reports
                // not running; a failed running check counts as running, so the plane stays
                // attached.
                if (
                    dataPlaneServiceRef?.get() === service &&
                    active != null &&
                    runCatching { active.platformDataPlaneIsRunning("") }
                        .getOrDefault(true).not()
                ) {
                    dataPlaneBridge.detach(active)
                    dataPlaneServiceRef?.clear()
                    dataPlaneServiceRef = null
                }
            }
        }
    }

    /** 读取 runtime-main 的流量快照。 */
    fun readTrafficSnapshot(): TrafficSnapshot? {
        // Null before init or before a main start, and any read or parse failure also gives null.
        if (!running || !isVpnActive) return null
        return runCatching {
            parseTrafficSnapshot(
                AnalyticsHelper.parseResult(
                    "", Gsdk.runtimeTraffic("xray-main")
                ),
            )
        }.getOrNull()
    }

    /**
     * Tears down in a fixed order: data plane first, then the probe operation, temporary
     * outbounds, pipeline and main runtime; a data plane that will not stop halts the sequence
     * before runtime removal.
     */
    private fun teardownAll(): ProbeResult {
        // HEV data plane 必须先于 runtime 回收停止。
        val runtimeErrors = mutableListOf<ProbeError>()
        // A stopped data plane only needs its pending plane attached; a running one gets 750 ms to
        // stop, and only then is the pending plane attached.
        if (!isDataPlaneRunning()) {
            detachDataPlane()
        } else {
            val dpError = stopDataPlane("")
            if (waitForDataPlaneStop(750)) {
                detachDataPlane()
            } else {
                runtimeErrors += ProbeError("", dpError.ifBlank { "" })
            }
        }
        val fallbackErrors = mutableListOf<ProbeError>()

        // 取消仍在进行的探测 operation，并等待其 drain。
        val operationId = probeOperationId
        if (operationId.isNotBlank()) {
            runCatching { Gsdk.nodeProbeCancel(operationId) }
            val deadline = System.currentTimeMillis() + 8_000
            while (true) {
                if (System.currentTimeMillis() < deadline) {
                    val result = runCatching {
                        AnalyticsHelper.parseResult("", Gsdk.nodeProbeResult(operationId))
                    }.getOrNull()
                    if (result != null && !isProbeFinished(result)) {
                        Thread.sleep(100)
                        continue
                    }
                } else {
                    // After the deadline the wait ends with a fallback error; the id is cleared
                    // either way so later code does not cancel it again.
                    fallbackErrors += ProbeError("", "operation=$operationId")
                }
                probeOperationId = ""
                break
            }
        }
        // Temporary outbounds are removed newest first; a failure is recorded but the tag stays
        // tracked.
        val tagsSnapshot = synchronized(probeOutboundTags) { probeOutboundTags.toList().asReversed() }
        for (tag in tagsSnapshot) {
            if (!removeOutbound(tag)) {
                fallbackErrors += ProbeError("删除临时出站", tag)
            }
        }
        // Escalation when HEV would not stop: deactivate the pipeline and stop xray-main, then
        // stop the data plane again with 5 s to go; success clears the earlier error and
        // continues.
        if (runtimeErrors.isNotEmpty()) {
            runtimeErrors.clear()
            val cleanupErrors = mutableListOf<ProbeError>()
            recordError(cleanupErrors, "") { Gsdk.pipelineSetActive("", false) }
            recordError(cleanupErrors, "") { Gsdk.runtimeStop("xray-main") }
            val dpError = stopDataPlane("收敛-重停数据面")
            if (waitForDataPlaneStop(5_000)) {
                detachDataPlane()
            } else {
                runtimeErrors += cleanupErrors
                runtimeErrors += ProbeError(
                    "",
                    dpError.ifBlank { "收敛后 HEV 数据面仍在运行" },
                )
            }
        }
        // If HEV still runs, the runtime is neither stopped further nor deleted and xrayActive
        // stays true, so no caller treats the main runtime as gone.
        if (runtimeErrors.isNotEmpty()) {
            xrayActive = true
            return ProbeResult(runtimeErrors, fallbackErrors)
        }
        fallbackErrors.isEmpty()

        // Pipeline is deactivated and deleted, then xray-main is stopped and deleted; not_found is
        // ignored, so a repeated teardown records nothing.
        val runtimeCleanupErrors = mutableListOf<ProbeError>()
        recordError(runtimeCleanupErrors, "停用 pipeline") { Gsdk.pipelineSetActive("", false) }
        recordError(runtimeCleanupErrors, "删除 pipeline") { Gsdk.pipelineDelete("") }
        recordError(runtimeCleanupErrors, "") { Gsdk.runtimeStop("xray-main") }
        recordError(runtimeCleanupErrors, "") { Gsdk.runtimeDelete("xray-main") }
        // Port, node and outbound are cleared only when every cleanup call succeeded, so a partial
        // failure keeps them for diagnostics and retries.
        if (runtimeCleanupErrors.isEmpty()) {
            socksPort = -1
            activeNodeId = ""
            activeOutboundJson = ""
        }
        xrayActive = runtimeCleanupErrors.isNotEmpty()
        return ProbeResult(runtimeCleanupErrors, fallbackErrors)
    }

    /**
     * Never throws: returns an empty string on success, otherwise the message or the exception
     * class name.
     */
    private fun stopDataPlane(reason: String): String = try {
        System.currentTimeMillis()
        AnalyticsHelper.checkResult(reason, Gsdk.dataPlaneStop())
        ""
    } catch (error: Throwable) {
        error.message ?: error.javaClass.simpleName
    }

    /**
     * Without a pending plane this is a no-op; otherwise the plane is attached to the bridge, its
     * service is kept weakly, and the pending slot is emptied.
     */
    private fun detachDataPlane() {
        val plane = pendingDataPlane ?: return
        val service = pendingServiceRef?.get()
        dataPlaneBridge.attach(plane)
        dataPlaneServiceRef = service?.let(::WeakReference)
        pendingDataPlane = null
        pendingServiceRef?.clear()
        pendingServiceRef = null
    }

    /**
     * Uses the monotonic clock and polls every 50 ms; the result is a final check, so 750 ms
     * allows about 15 polls.
     */
    private fun waitForDataPlaneStop(timeoutMs: Long): Boolean {
        val deadline = SystemClock.elapsedRealtime() + timeoutMs
        while (isDataPlaneRunning() && SystemClock.elapsedRealtime() < deadline) {
            Thread.sleep(50)
        }
        return !isDataPlaneRunning()
    }

    /**
     * Returns true once the operation is drained or unknown and false at the deadline, polling
     * every 100 ms.
     */
    private suspend fun waitForProbeDrain(operationId: String, timeoutMs: Long): Boolean {
        val deadline = System.currentTimeMillis() + timeoutMs
        while (System.currentTimeMillis() < deadline) {
            val result = runCatching {
                AnalyticsHelper.parseResult("", Gsdk.nodeProbeResult(operationId))
            }.getOrNull()
                ?: return true  // 无此 operation 视为已 drain
            if (isProbeFinished(result)) return true
            delay(100)
        }
        return false
    }

    /**
     * True if either the SDK or the bridge reports a running plane; a failing check counts as not
     * running for that side only.
     */
    private fun isDataPlaneRunning(): Boolean =
        runCatching { Gsdk.dataPlaneIsRunning() }.getOrDefault(false) ||
            runCatching { dataPlaneBridge.platformDataPlaneIsRunning("") }.getOrDefault(false)

    /** 执行一次 GSDK 调用；除 not_found 以外的失败记入 errors。 */
    private inline fun recordError(
        errors: MutableList<ProbeError>,
        operation: String,
        call: () -> String,
    ) {
        // The recorded text is the exception message, or the class name when there is none.
        runCatching {
            System.currentTimeMillis()
            AnalyticsHelper.checkResult(operation, call())
        }.exceptionOrNull()?.let { error ->
            if (!error.message.orEmpty().contains("not_found", ignoreCase = true)) {
                errors += ProbeError(operation, error.message ?: error.javaClass.simpleName)
            }
        }
    }

    /**
     * Finished means drained, or reported as not found; a missing found field defaults to true, so
     * it alone never counts as finished.
     */
    private fun isProbeFinished(result: JSONObject): Boolean =
        result.optBoolean("drained", false) || !result.optBoolean("found", true)

    /** 以 "/" 拼接 runtime 状态中 lastError 的非空 code 与 message。 */
    fun formatLastError(status: JSONObject): String {
        // For code "x" with a blank message the result is "x"; without a lastError object it is
        // empty.
        val lastError = status.optJSONObject("lastError") ?: return ""
        return listOf(lastError.optString("code"), lastError.optString("message"))
            .filter { !it.isBlank() }
            .joinToString("/")
    }

    /**
     * Null before init or when the status call or its parsing fails, so callers treat an unknown
     * status like an absent runtime.
     */
    fun getRuntimeStatus(instanceId: String): JSONObject? {
        if (!running) return null
        return runCatching { AnalyticsHelper.parseResult("", Gsdk.runtimeStatus(instanceId)) }.getOrNull()
    }

}
