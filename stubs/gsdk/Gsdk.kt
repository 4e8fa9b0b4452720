// Stand-in for the gsdk proxy-core library (a Go proxy core bound for Android; not served here).
// It keeps the runtimes, the pipeline, the data plane and each runtime's outbounds from the JSON
// it is given, and answers status, events and traffic from that state; it moves no packets. The
// data plane it starts is the app's own (PlatformDataPlaneSupport). A node probe is real: a TCP
// connect to the node's host and port. Every call answers {"ok":true,"data":…} or
// {"ok":false,"error":{"code","message"}}; version() answers the plain version.
package gsdk

import java.net.InetSocketAddress
import java.net.Socket
import java.util.concurrent.ConcurrentHashMap
import org.json.JSONArray
import org.json.JSONObject

object Gsdk {
    private const val DEFAULT_PIPELINE = "vpn-main"
    private const val DEFAULT_DATA_PLANE = "tun-main"

    private class Runtime(val id: String, val kind: String, var nodeId: String, var activeTag: String) {
        val outbounds = LinkedHashMap<String, JSONObject>()
        val inbounds = ArrayList<String>()
        var state = "running"
        var generation = 0L
    }

    private class Pipeline(val id: String, val runtimeIds: List<String>, var active: Boolean)

    private class Operation(val instanceId: String, val candidates: List<JSONObject>, val timeoutMs: Int) {
        @Volatile var status = "running"
        @Volatile var drained = false
        @Volatile var cancelled = false
        val results = JSONArray()
    }

    private val lock = Any()
    private var platform: PlatformSupport? = null
    private var dataPlaneSupport: PlatformDataPlaneSupport? = null
    private var dataPlane: PlatformDataPlaneSupport? = null
    private var dataPlaneId = ""
    private val runtimes = LinkedHashMap<String, Runtime>()
    private val pipelines = HashMap<String, Pipeline>()
    private val events = ArrayList<JSONObject>()
    private var sequence = 0L
    private val registered = HashMap<String, JSONObject>()
    private val operations = ConcurrentHashMap<String, Operation>()

    private fun ok(data: Any = JSONObject()): String = JSONObject().put("ok", true).put("data", data).toString()

    private fun fail(code: String, message: String = code): String = JSONObject()
        .put("ok", false)
        .put("error", JSONObject().put("code", code).put("message", message))
        .toString()

    private fun event(type: String, instanceId: String) {
        events += JSONObject().put("sequence", ++sequence).put("type", type).put("instanceId", instanceId)
            .put("atMs", System.currentTimeMillis())
        if (events.size > 256) events.removeAt(0)
    }

    fun version(): String = "0.1.4"

    fun capabilities(): String = ok(
        JSONObject()
            .put("runtimeNodeSwitch", JSONObject().put("schemaVersion", 1))
            .put("dynamicOutbound", true)
            .put("kinds", JSONArray().put("xray").put("byedpi"))
    )

    fun initialize(configJSON: String, platformSupport: PlatformSupport?): String = synchronized(lock) {
        JSONObject(configJSON)
        platform = platformSupport
        ok(JSONObject().put("initialized", true))
    }

    fun setPlatformDataPlaneSupport(support: PlatformDataPlaneSupport?): String = synchronized(lock) {
        dataPlaneSupport = support
        ok()
    }

    // ---- runtimes ----

    fun runtimeStart(configJSON: String): String = synchronized(lock) {
        val request = JSONObject(configJSON)
        val id = request.optString("instanceId")
        if (id.isBlank()) return fail("invalid_request", "instanceId is required")
        if (runtimes[id]?.state == "running") return fail("runtime_exists", "$id is already running")
        val kind = request.optString("kind")
        if (kind != "xray" && kind != "byedpi") return fail("unsupported_kind", kind)
        val runtime = Runtime(id, kind, request.optString("nodeId"), request.optString("activeOutboundTag"))
        if (kind == "xray") {
            val config = runCatching { JSONObject(request.optString("config")) }.getOrNull()
                ?: return fail("invalid_config", "config is not JSON")
            val outbounds = config.optJSONArray("outbounds") ?: JSONArray()
            for (i in 0 until outbounds.length()) {
                val outbound = outbounds.optJSONObject(i) ?: continue
                runtime.outbounds[outbound.optString("tag")] = outbound
            }
            val inbounds = config.optJSONArray("inbounds") ?: JSONArray()
            for (i in 0 until inbounds.length()) inbounds.optJSONObject(i)?.optString("tag")?.let(runtime.inbounds::add)
            if (runtime.activeTag.isNotBlank() && runtime.activeTag !in runtime.outbounds) {
                return fail("invalid_config", "no outbound tagged ${runtime.activeTag}")
            }
        }
        runtimes[id] = runtime
        event("runtime_started", id)
        ok(status(runtime))
    }

    private fun status(runtime: Runtime): JSONObject = JSONObject()
        .put("instanceId", runtime.id)
        .put("kind", runtime.kind)
        .put("state", runtime.state)
        .put("health", if (runtime.state == "running") "ready" else "stopped")
        .put("activeNodeId", runtime.nodeId)
        .put("activeOutboundTag", runtime.activeTag)
        .put("generation", runtime.generation)
        .put("outboundTags", JSONArray(runtime.outbounds.keys))
        .put("capabilities", JSONObject().put("dynamicOutbound", runtime.kind == "xray"))

    fun runtimeStatus(instanceId: String): String = synchronized(lock) {
        val runtime = runtimes[instanceId] ?: return fail("not_found", "runtime $instanceId")
        ok(status(runtime))
    }

    fun runtimeStop(instanceId: String): String = synchronized(lock) {
        val runtime = runtimes[instanceId] ?: return fail("not_found", "runtime $instanceId")
        runtime.state = "stopped"
        event("runtime_stopped", instanceId)
        ok(status(runtime))
    }

    fun runtimeDelete(instanceId: String): String = synchronized(lock) {
        val runtime = runtimes[instanceId] ?: return fail("not_found", "runtime $instanceId")
        if (runtime.state == "running") return fail("runtime_running", "stop $instanceId first")
        runtimes.remove(instanceId)
        ok()
    }

    private fun runningXray(request: JSONObject): Runtime? =
        runtimes[request.optString("instanceId")]?.takeIf { it.state == "running" && it.kind == "xray" }

    fun runtimeSwitchNode(requestJSON: String): String = synchronized(lock) {
        val request = JSONObject(requestJSON)
        val runtime = runningXray(request) ?: return fail("not_found", "runtime ${request.optString("instanceId")}")
        val tag = request.optString("outboundTag").ifBlank { runtime.activeTag }
        val outbound = request.optJSONObject("outbound") ?: return fail("invalid_request", "outbound is required")
        // An outbound that a running probe measures through cannot be replaced under it.
        if (operations.values.any { it.status == "running" && it.instanceId == runtime.id &&
                it.candidates.any { c -> c.optString("chainOutboundTag") == tag } }) {
            return fail("runtime_outbound_in_use", tag)
        }
        runtime.outbounds[tag] = outbound.put("tag", tag)
        runtime.nodeId = request.optString("nodeId")
        runtime.activeTag = tag
        runtime.generation++
        event("node_switched", runtime.id)
        ok(
            JSONObject()
                .put("activeNodeId", runtime.nodeId)
                .put("activeOutboundTag", tag)
                .put("generation", runtime.generation)
                .put("nodeChangedAtMs", System.currentTimeMillis())
        )
    }

    fun runtimeAddOutbound(requestJSON: String): String = synchronized(lock) {
        val request = JSONObject(requestJSON)
        val runtime = runningXray(request) ?: return fail("not_found", "runtime ${request.optString("instanceId")}")
        val tag = request.optString("outboundTag")
        if (tag.isBlank() || tag in runtime.outbounds) return fail("outbound_exists", tag)
        runtime.outbounds[tag] = (request.optJSONObject("outbound") ?: JSONObject()).put("tag", tag)
        ok(JSONObject().put("outboundTag", tag))
    }

    fun runtimeRemoveOutbound(requestJSON: String): String = synchronized(lock) {
        val request = JSONObject(requestJSON)
        val runtime = runningXray(request) ?: return fail("not_found", "runtime ${request.optString("instanceId")}")
        val tag = request.optString("outboundTag")
        if (tag == runtime.activeTag) return fail("runtime_outbound_in_use", tag)
        runtime.outbounds.remove(tag) ?: return fail("not_found", "outbound $tag")
        ok()
    }

    /** The runtime's traffic is what the data plane it feeds has counted. */
    fun runtimeTraffic(instanceId: String): String = synchronized(lock) {
        val runtime = runtimes[instanceId] ?: return fail("not_found", "runtime $instanceId")
        val feeds = pipelines.values.any { it.active && instanceId in it.runtimeIds }
        val planeTotal = dataPlane?.takeIf { feeds && dataPlaneId.isNotBlank() }
            ?.let { runCatching { JSONObject(it.platformDataPlaneTraffic(dataPlaneId)) }.getOrNull() }
            ?.takeIf { it.optBoolean("available") }
            ?.optJSONObject("total")
        val total = JSONObject()
        for (key in listOf("uplinkBytes", "downlinkBytes", "instantUplinkBps", "instantDownlinkBps",
                "displayUplinkBps", "displayDownlinkBps", "maximumUplinkBps", "maximumDownlinkBps")) {
            total.put(key, planeTotal?.optLong(key) ?: 0L)
        }
        val counter = { tag: String ->
            JSONObject().put("tag", tag).put("uplinkBytes", total.optLong("uplinkBytes"))
                .put("downlinkBytes", total.optLong("downlinkBytes"))
        }
        ok(
            JSONObject()
                .put("available", runtime.state == "running")
                .put("stale", runtime.state != "running")
                .put("capturedAtMs", System.currentTimeMillis())
                .put("inbounds", JSONArray(runtime.inbounds.map(counter)))
                .put("outbounds", JSONArray().put(counter(runtime.activeTag)))
                .put("total", total)
        )
    }

    fun runtimeEventsSince(sequenceAfter: Long, limit: Int): String = synchronized(lock) {
        ok(JSONArray(events.filter { it.optLong("sequence") > sequenceAfter }.take(limit)))
    }

    fun runtimeUpdateNetwork(requestJSON: String): String = synchronized(lock) {
        JSONObject(requestJSON)
        event("network_updated", "")
        ok()
    }

    // ---- pipeline ----

    fun pipelineConfigure(configJSON: String): String = synchronized(lock) {
        val request = JSONObject(configJSON)
        val id = request.optString("pipelineId").ifBlank { DEFAULT_PIPELINE }
        val ids = request.optJSONArray("runtimeIds") ?: JSONArray()
        val runtimeIds = (0 until ids.length()).map { ids.optString(it) }
        runtimeIds.firstOrNull { it !in runtimes }?.let { return fail("not_found", "runtime $it") }
        pipelines[id] = Pipeline(id, runtimeIds, request.optBoolean("active", true))
        ok(JSONObject().put("pipelineId", id))
    }

    fun pipelineSetActive(pipelineId: String, active: Boolean): String = synchronized(lock) {
        val pipeline = pipelines[pipelineId.ifBlank { DEFAULT_PIPELINE }] ?: return fail("not_found", "pipeline")
        pipeline.active = active
        ok()
    }

    fun pipelineDelete(pipelineId: String): String = synchronized(lock) {
        pipelines.remove(pipelineId.ifBlank { DEFAULT_PIPELINE }) ?: return fail("not_found", "pipeline")
        ok()
    }

    fun pipelineStatus(pipelineId: String): String = synchronized(lock) {
        val pipeline = pipelines[pipelineId.ifBlank { DEFAULT_PIPELINE }] ?: return fail("not_found", "pipeline")
        val healthy = pipeline.active && pipeline.runtimeIds.all { runtimes[it]?.state == "running" }
        ok(JSONObject().put("pipelineId", pipeline.id).put("active", pipeline.active).put("healthy", healthy))
    }

    // ---- data plane ----

    /**
     * Starts the platform data plane. Left blank, the id is "tun-main", the SOCKS host the
     * loopback address, and addresses without an address are dropped (the plane's own defaults).
     */
    fun dataPlaneStart(configJSON: String, support: PlatformDataPlaneSupport?): String = synchronized(lock) {
        val request = JSONObject(configJSON)
        if (request.optString("kind") != "platform-hev") return fail("unsupported_kind", request.optString("kind"))
        val plane = support ?: dataPlaneSupport ?: return fail("platform_unavailable", "no data plane support")
        val id = request.optString("dataPlaneId").ifBlank { DEFAULT_DATA_PLANE }
        request.put("dataPlaneId", id)
        request.optJSONObject("socks")?.let { if (it.optString("host").isBlank()) it.put("host", "127.0.0.1") }
        request.optJSONObject("platform")?.let { platformConfig ->
            val given = platformConfig.optJSONArray("addresses") ?: JSONArray()
            val kept = JSONArray()
            for (i in 0 until given.length()) {
                given.optJSONObject(i)?.takeIf { it.optString("address").isNotBlank() }?.let(kept::put)
            }
            platformConfig.put("addresses", kept)
        }
        val error = plane.startPlatformDataPlane(request.toString())
        if (error.isNotEmpty()) return fail("data_plane_start_failed", error)
        dataPlane = plane
        dataPlaneId = id
        event("data_plane_started", id)
        ok(JSONObject().put("dataPlaneId", id))
    }

    fun dataPlaneStop(): String = synchronized(lock) {
        val plane = dataPlane ?: return ok()
        val error = plane.stopPlatformDataPlane(dataPlaneId)
        if (error.isNotEmpty()) return fail("data_plane_stop_failed", error)
        event("data_plane_stopped", dataPlaneId)
        dataPlane = null
        dataPlaneId = ""
        ok()
    }

    fun dataPlaneIsRunning(): Boolean = synchronized(lock) {
        dataPlane?.platformDataPlaneIsRunning(dataPlaneId) == true
    }

    fun dataPlaneUpdateNetwork(updateJSON: String): String = synchronized(lock) {
        val plane = dataPlane ?: return fail("not_found", "data plane")
        val error = plane.updatePlatformDataPlaneNetwork(dataPlaneId, updateJSON)
        if (error.isNotEmpty()) fail("data_plane_update_failed", error) else ok()
    }

    // ---- node probes ----

    fun nodeProbeRegister(requestJSON: String): String = synchronized(lock) {
        val candidates = JSONObject(requestJSON).optJSONArray("candidates") ?: JSONArray()
        val accepted = JSONArray()
        val rejected = JSONArray()
        for (i in 0 until candidates.length()) {
            val candidate = candidates.optJSONObject(i) ?: continue
            val id = candidate.optString("candidateId")
            val port = candidate.optInt("serverPort")
            if (id.isBlank() || candidate.optString("serverAddress").isBlank() || port !in 1..65535) {
                rejected.put(JSONObject().put("candidateId", id).put("code", "invalid_candidate")
                    .put("reason", "serverAddress and serverPort are required"))
            } else {
                registered[id] = candidate
                accepted.put(id)
            }
        }
        ok(JSONObject().put("accepted", accepted).put("rejected", rejected).put("tiers", JSONObject().put("3", true)))
    }

    fun nodeProbeStart(requestJSON: String): String = synchronized(lock) {
        val request = JSONObject(requestJSON)
        val ids = request.optJSONArray("candidateIds") ?: JSONArray()
        val candidates = (0 until ids.length()).map { registered[ids.optString(it)] ?: return fail("not_found", ids.optString(it)) }
        startOperation(request, candidates)
    }

    fun nodeProbeCurrentStart(requestJSON: String): String = synchronized(lock) {
        val request = JSONObject(requestJSON)
        val current = request.optJSONObject("current") ?: return fail("invalid_request", "current is required")
        val settings = current.optJSONObject("outbound")?.optJSONObject("settings") ?: JSONObject()
        val server = settings.optJSONArray("vnext")?.optJSONObject(0)
            ?: settings.optJSONArray("servers")?.optJSONObject(0) ?: settings
        val candidate = JSONObject(current.toString())
            .put("candidateId", "current")
            .put("serverAddress", server.optString("address"))
            .put("serverPort", server.optInt("port"))
        startOperation(request, listOf(candidate))
    }

    private fun startOperation(request: JSONObject, candidates: List<JSONObject>): String {
        val id = request.optString("operationId")
        if (id.isBlank() || operations.containsKey(id)) return fail("invalid_request", "operationId")
        val instanceId = request.optString("instanceId")
        if (runtimes[instanceId]?.state != "running") return fail("not_found", "runtime $instanceId")
        val operation = Operation(instanceId, candidates, request.optInt("timeoutMs", 5000))
        operations[id] = operation
        Thread({ runProbes(operation) }, "gsdk-probe-$id").apply { isDaemon = true }.start()
        return ok(JSONObject().put("operationId", id).put("status", "running"))
    }

    private fun runProbes(operation: Operation) {
        for (candidate in operation.candidates) {
            if (operation.cancelled) break
            val started = System.currentTimeMillis()
            val reached = runCatching {
                Socket().use {
                    it.connect(InetSocketAddress(candidate.optString("serverAddress"), candidate.optInt("serverPort")),
                        operation.timeoutMs)
                }
            }.isSuccess
            val elapsed = (System.currentTimeMillis() - started).toInt()
            val result = JSONObject()
                .put("candidateId", candidate.optString("candidateId"))
                .put("protection", "verified")
                .put("errorCode", if (reached) "" else "connect_failed")
                .put("tier3", JSONObject().put("protocolOk", reached).put("connectMs", elapsed).put("totalMs", elapsed))
            synchronized(operation.results) { operation.results.put(result) }
        }
        operation.status = if (operation.cancelled) "canceled" else "completed"
        operation.drained = true
    }

    fun nodeProbeResult(operationId: String): String {
        val operation = operations[operationId] ?: return ok(JSONObject().put("found", false).put("drained", true))
        val results = synchronized(operation.results) { JSONArray(operation.results.toString()) }
        return ok(
            JSONObject()
                .put("found", true)
                .put("status", operation.status)
                .put("drained", operation.drained)
                .put("results", results)
                .put("errorCode", if (operation.status == "canceled") "canceled" else "")
        )
    }

    fun nodeProbeCancel(operationId: String): String {
        val operation = operations[operationId] ?: return fail("not_found", "operation $operationId")
        operation.cancelled = true
        return ok()
    }

    fun nodeProbeClear(operationId: String): String {
        operations.remove(operationId) ?: return fail("not_found", "operation $operationId")
        return ok()
    }
}
