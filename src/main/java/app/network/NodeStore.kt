/*
 * Keeps node server lists in three places: an in-memory map keyed by NodeQuery.cacheKey(),
 * per-user free and VIP bucket ids in key-value storage, and two persisted fallbacks (a per-user
 * fast snapshot valid for 3 days and a shared image cache valid for 7 days). refreshServers is the
 * main entry. For the fast group it probes or fetches and then reads the cached FAST entry. For
 * other groups it fetches remotely, falls back to the cache, drops paid nodes for non-VIP users
 * and publishes to ServerState.serverList. parseProbeResult turns one raw response into a
 * NodeFetchResult. VIP status is recomputed on every check from the stored expiration time.
 */
package app.network

import app.ads.BucketBundleBuilder
import app.ads.SourceBundleBuilder
import app.async.AppPrefs
import app.async.CodecUtils
import app.async.ServerState
import app.billing.NetworkProbe
import app.bootstrap.DispatchLambda
import app.db2.MultiPurposeFunction
import app.network2.ProbeFailure
import app.network2.ProbeResponse
import app.network2.ProbeResult
import app.premium.PremiumUtils
import prefs.PrefsReader
import app.probe.NodeProbeScheduler
import com.bumptech.glide.e_2
import com.pack.deeply.words.pages.bean.NodeQuery
import com.pack.deeply.words.pages.bean.Server
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import operation.OperationConfigManager
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.SupervisorJob
import ub.t_2
import java.util.concurrent.CancellationException
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import org.json.JSONArray
import org.json.JSONObject

/**
 * NodeStore — 节点数据存储与获取
 *
 * 按节点查询参数缓存服务器列表，维护用户的免费/VIP 桶位，
 * 并读写快速节点的快照与备用镜像缓存。
 */
object NodeStore {
    @Volatile
    var syncCount: Int = 0

    @Volatile
    var lastSyncTime: Long = 0L

    // 当前 fallback 节点对应的标签（仅供调试使用）
    @Volatile var fallbackTag: String = ""

    /**
     * Each notifyRefresh call sends Unit into this.
     */
    val refreshSignal = t_2()

    /** 当前用户的免费桶位；未取得 uid 时返回 ""。 */
    fun getFreeBucket(): String {
        // Bucket keys are suffixed with the uid, so each account keeps its own bucket; with no uid
        // nothing is read.
        val uid = getUserId().takeIf { it.isNotEmpty() } ?: return ""
        return e_2.i().getString("ufo_node_free_bucket_$uid", "")
    }

    /** 当前用户的 VIP 桶位；未取得 uid 时返回 ""。 */
    fun getVipBucket(): String {
        val uid = getUserId().takeIf { it.isNotEmpty() } ?: return ""
        return e_2.i().getString("ufo_node_vip_bucket_$uid", "")
    }

    // 按 NodeQuery.cacheKey() 缓存的节点列表
    val cacheEntries = ConcurrentHashMap<String, CachedNodes>()
    val bucketCache = ConcurrentHashMap<String, Mutex>()
    val mutex = Mutex()

    /**
     * A null id or any exception from AppPrefs becomes "", which every caller here treats as "no
     * user".
     */
    fun getUserId(): String = runCatching { AppPrefs.getUserId().orEmpty() }.getOrElse { "" }

    fun getCurrentBucket(): String {
        // VIP is active while the stored expiration (default 0) is later than now plus the NTP
        // offset; e.g. expiration 1000, now 900, offset 50 gives 1000 > 950, so the VIP bucket is
        // used.
        if (PrefsReader.readLong(0L, e_2.i(), "vip_expiration_time") > System.currentTimeMillis() + AppPrefs.getNtpOffsetMs()) {
            return getVipBucket()
        }
        return getFreeBucket()
    }

    fun setFreeBucket(value: String) {
        val uid = getUserId().takeIf { it.isNotEmpty() } ?: return
        // Only a changed value is written and reported, so storing the same bucket twice logs
        // nothing.
        if (value != e_2.i().getString("ufo_node_free_bucket_$uid", "")) {
            e_2.i().putString("ufo_node_free_bucket_$uid", value)
            onBucketAssigned(value, false)
        }
    }

    fun setVipBucket(value: String) {
        val uid = getUserId().takeIf { it.isNotEmpty() } ?: return
        if (value != e_2.i().getString("ufo_node_vip_bucket_$uid", "")) {
            e_2.i().putString("ufo_node_vip_bucket_$uid", value)
            onBucketAssigned(value, true)
        }
    }

    fun onBucketAssigned(bucket: String, isVip: Boolean) {
        // An empty bucket skips the bucket_assign event, but the report and the default log flush
        // below still run.
        if (bucket.isNotEmpty()) {
            val assign = NetworkProbe()
            assign.register("bucket_assign", BucketBundleBuilder(bucket, isVip))
            assign.flushLogs()
        }
        // The operation config is reloaded and the user state reported even for an empty bucket.
        // Their failures are ignored.
        runCatching { OperationConfigManager.reportIssue("bucket_assign") }
        runCatching { NetworkProbe().flushDefaultLog() }
    }

    fun notifyRefresh() {
        refreshSignal.K(Unit)
    }

    fun reportFastSourceHit(source: String, trigger: String, hit: Boolean) {
        val sourceHit = NetworkProbe()
        sourceHit.register("fast_source_hit", SourceBundleBuilder(source, trigger, hit))
        sourceHit.flushLogs()
    }

    /** 构造节点请求参数：类型、地区、桶位（VIP 有效时附带 VIP 桶位）。 */
    fun buildQueryJson(query: NodeQuery): JSONObject {
        // With an empty microType the country code becomes the formula and the city becomes the
        // seed; e.g. microType "", country "US", city "LA" gives formula "US", seed "LA". With
        // microType set, the seed is the country code instead.
        var microType = query.microType
        if (microType.isEmpty()) microType = query.countryCode
        val seed = if (query.microType.isNotEmpty()) query.countryCode else query.city
        val json = JSONObject()
        json.put("follow", query.flowType)
        json.put("formula", microType)
        if (seed.isNotEmpty()) json.put("seed", seed)
        // The free bucket is sent whenever it is stored, while the VIP bucket is sent only during
        // an active VIP period.
        getFreeBucket().takeIf { it.isNotEmpty() }?.let { json.put("meadow", it) }
        if (PrefsReader.readLong(0L, e_2.i(), "vip_expiration_time") > System.currentTimeMillis() + AppPrefs.getNtpOffsetMs()) {
            getVipBucket().takeIf { it.isNotEmpty() }?.let { json.put("lantern", it) }
        }
        return json
    }

    /**
     * A query that has no cache entry yields an empty list, not null.
     */
    fun getCachedServers(query: NodeQuery): List<Server> =
        cacheEntries[query.cacheKey()]?.servers ?: emptyList()

    /** 快速节点列表；非 VIP 用户只保留免费节点。 */
    fun getAvailableServers(): List<Server> {
        val list = getCachedServers(NodeQuery.FAST)
        if (PrefsReader.readLong(0L, e_2.i(), "vip_expiration_time") > System.currentTimeMillis() + AppPrefs.getNtpOffsetMs()) {
            return list
        }
        // Reached only for non-VIP users, so in practice only servers with sType 0 remain.
        return list.filter { server ->
            PrefsReader.readLong(0L, e_2.i(), "vip_expiration_time") > System.currentTimeMillis() + AppPrefs.getNtpOffsetMs() ||
                server.sType == 0
        }
    }

    fun saveFallbackServers(tag: String, servers: List<Server>) {
        // An empty list is ignored so a failed fallback cannot wipe the current FAST entry.
        if (servers.isEmpty()) return
        val key = NodeQuery.FAST.cacheKey()
        cacheEntries[key] = CachedNodes(servers, System.currentTimeMillis())
        fallbackTag = tag
        NodeProbeScheduler.submitGroup(NodeQuery.FAST.poolGroup, servers, "fallback_$tag", false)
    }

    suspend fun refreshServers(reason: String, deviceId: String): Boolean {
        val query = ServerState.nodeQuery
        if (query.isFast) {
            // With no usable fast servers the cache probe runs on IO; otherwise a fresh fetch
            // runs. Either way the result is whether usable fast servers exist afterwards.
            if (getAvailableServers().isEmpty()) {
                withContext(Dispatchers.IO) { CacheProbe(reason).probe() }
            } else {
                fetchServers(reason, deviceId)
            }
            return getAvailableServers().isNotEmpty()
        } else {
            var remote = fetchServersRemote(query, reason, deviceId)
            // A failed or empty remote fetch falls back to whatever is cached for the same query.
            if (remote.isEmpty()) remote = getCachedServers(query)
            // 试用期内的 4K 类型不过滤付费节点
            val trialUnlocked = PremiumUtils.isTrialRunning &&
                query.microType.lowercase().contains("pornhub ultra hd (4k)")
            // Paid nodes are removed unless VIP is active or the trial unlocks the 4K type checked
            // above.
            val filtered = if (
                PrefsReader.readLong(0L, e_2.i(), "vip_expiration_time") <= System.currentTimeMillis() + AppPrefs.getNtpOffsetMs() &&
                !trialUnlocked
            ) {
                remote.filter { server ->
                    PrefsReader.readLong(0L, e_2.i(), "vip_expiration_time") > System.currentTimeMillis() + AppPrefs.getNtpOffsetMs() ||
                        server.sType == 0
                }
            } else remote
            if (filtered.isEmpty()) return false
            // Servers are stamped with the query's microType and a lowercased flowType so the
            // published list matches the selected group.
            val tagged = if (query.microType.isNotEmpty()) {
                val lc = query.flowType.lowercase()
                filtered.map { server -> server.copy(microType = query.microType, country = server.country, flowType = lc) }
            } else filtered
            // The selection may have changed while this coroutine was suspended; in that case the
            // list is dropped instead of overwriting the newer group's list.
            if (ServerState.nodeQuery != query) return false
            ServerState.serverList = CopyOnWriteArrayList(tagged)
            return true
        }
    }

    /**
     * Cancellation is rethrown so callers still stop; every other exception becomes an empty list.
     */
    suspend fun fetchServersRemote(query: NodeQuery, reason: String, deviceId: String): List<Server> {
        return try {
            withContext(Dispatchers.IO) { queryNodesBody(query, reason, deviceId) }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            emptyList()
        }
    }

    suspend fun fetchServers(reason: String, deviceId: String = "startup_fastest"): List<Server> {
        return withContext(Dispatchers.IO) { NodeFallbackTask(false, reason, deviceId) }
    }

    /**
     * The mutex serialises backup fetches, so concurrent callers wait and then normally hit the
     * cache written by the first one.
     */
    suspend fun fetchBackupServers(): List<Server> = mutex.withLock {
        val cached = loadImageCacheServers()
        if (cached.isNotEmpty()) return@withLock cached
        val backupStart = NetworkProbe()
        backupStart.register("backup_start", DispatchLambda(15))
        backupStart.flushLogs()
        val startTime = System.currentTimeMillis()
        // After 6 seconds the fetch is abandoned and treated as a "timeout" result with no nodes,
        // which is still logged.
        val result = withTimeoutOrNull(6000L, FastImageFetchTask())
            ?: FastImageResult(0, "timeout", emptyList())
        val json = result.json
        val servers = result.nodes
        val elapsed = System.currentTimeMillis() - startTime
        val backupResult = NetworkProbe()
        backupResult.register("backup_result", MultiPurposeFunction(result, elapsed, 2))
        backupResult.flushLogs()
        // Cache and timestamp are written only when both the JSON and the parsed nodes are
        // non-empty.
        if (servers.isEmpty() || json.isEmpty()) return@withLock emptyList()
        e_2.i().putString("ufo_fast_image_cache", json)
        e_2.i().putString("ufo_fast_image_cache_ts", System.currentTimeMillis().toString())
        servers
    }

    /**
     * Repeats the checks of loadSnapshotServers in the same order but never parses; once every
     * check passes it reports a parse failure.
     */
    fun describeSnapshotStatus(): String {
        val uid = getUserId()
        if (uid.isEmpty()) return "无uid(未注册)"
        val ts = e_2.i().getString("ufo_fast_snapshot_ts_$uid", "")
            .toLongOrNull() ?: return "从未存过快照"
        // Whole hours, rounded down; a snapshot saved 80h ago reports 80 and exceeds the 72h
        // limit.
        val ageH = (System.currentTimeMillis() - ts) / 3_600_000
        if (System.currentTimeMillis() - ts > 3 * 24 * 3_600_000L) return "快照过期(${ageH}h > 72h)"
        if (e_2.i().getString("ufo_fast_snapshot_$uid", "").isEmpty()) return "快照内容为空"
        return "快照解析失败(业务码非14873/结构异常)"
    }

    fun loadSnapshotServers(): List<Server> {
        val uid = getUserId().takeIf { it.isNotEmpty() } ?: return emptyList()
        val ts = e_2.i().getString("ufo_fast_snapshot_ts_$uid", "")
            .toLongOrNull() ?: return emptyList()
        // 3 days is 259,200,000 ms; an older snapshot is ignored but not deleted.
        if (System.currentTimeMillis() - ts > 3 * 24 * 3_600_000L) return emptyList()
        val json = e_2.i().getString("ufo_fast_snapshot_$uid", "")
        if (json.isEmpty()) return emptyList()
        // The snapshot is parsed with 14873 and the image cache with 200; any parse exception
        // yields an empty list.
        return runCatching { ServerListParser.parseServers(14873, json) }.getOrElse { emptyList() }
    }

    fun describeImageCacheStatus(): String {
        val ts = e_2.i().getString("ufo_fast_image_cache_ts", "")
            .toLongOrNull() ?: return "从未成功下载过"
        val ageH = (System.currentTimeMillis() - ts) / 3_600_000
        // 7 days is 604,800,000 ms.
        if (System.currentTimeMillis() - ts > 7 * 24 * 3_600_000L) return "缓存过期(${ageH}h > 168h)"
        val json = e_2.i().getString("ufo_fast_image_cache", "")
        if (json.isEmpty()) return "缓存内容为空"
        return "缓存解析失败"
    }

    fun loadImageCacheServers(): List<Server> {
        val ts = e_2.i().getString("ufo_fast_image_cache_ts", "")
            .toLongOrNull() ?: return emptyList()
        if (System.currentTimeMillis() - ts > 7 * 24 * 3_600_000L) return emptyList()
        val json = e_2.i().getString("ufo_fast_image_cache", "")
        if (json.isEmpty()) return emptyList()
        return runCatching { ServerListParser.parseServers(200, json) }.getOrElse { emptyList() }
    }

    /** 将一次节点请求的结果转换为节点列表与错误原因。 */
    fun parseProbeResult(result: ProbeResult): NodeFetchResult {
        when (result) {
            is ProbeFailure -> {
                // Any unrecognised failure reason is reported as tcp_fail.
                val error = when (result.error.reason) {
                    "timeout" -> "timeout"
                    "canceled" -> "cancelled"
                    "dns_fail" -> "dns_fail"
                    "tls_fail" -> "tls_fail"
                    else -> "tcp_fail"
                }
                return NodeFetchResult(emptyList(), error, 0, "", -1, 0, null)
            }
            is ProbeResponse -> {
                val code = result.code
                val body = result.body
                // Body size in KB, rounded up: 1 byte gives 1, 1024 gives 1, 1025 gives 2, an
                // empty body gives 0.
                val sizeKb = (body.toByteArray(Charsets.UTF_8).size + 1023) / 1024
                // Checked in order 5xx, 4xx, then any other non-200 code such as 204 or 302.
                if (code >= 500) {
                    return NodeFetchResult(emptyList(), "http_5xx", code, "", -1, sizeKb, null)
                }
                if (code in 400 until 500) {
                    return NodeFetchResult(emptyList(), "http_4xx", code, "", -1, sizeKb, null)
                }
                if (code != 200) {
                    return NodeFetchResult(emptyList(), "http_err", code, "", -1, sizeKb, null)
                }
                // A decode failure leaves "", the JSON parse then gives null, trail becomes -1 and
                // the result is parse_fail.
                val decoded = runCatching { CodecUtils.decodeGzipJson(body) }.getOrElse { "" }
                val json = runCatching { JSONObject(decoded) }.getOrNull()
                val trail = json?.optInt("trail") ?: -1
                // 38897 is checked first; only trail 14873 with valid JSON can yield servers.
                return if (trail == 38897) {
                    NodeFetchResult(emptyList(), "vip_expired", code, "", -1, sizeKb, null)
                } else if (json != null && trail == 14873) {
                    val console = json.optJSONObject("console") ?: JSONObject()
                    // A missing console object is replaced by an empty one, so bucket type falls
                    // back to the -1 passed here and the server array to an empty one.
                    val bucketType = RemoteConfigUtils.optIntAny(console, -1, "pebbles", "bucket_type")
                    val bucketId = RemoteConfigUtils.optStringAny(console, "timber", "bucket_id")
                    val servers = ServerListParser.buildServers(
                        console.optJSONArray("athwartship") ?: JSONArray(), bucketType, bucketId
                    )
                    // An empty list still keeps the bucket info and decoded body, unlike the other
                    // failures.
                    if (servers.isEmpty()) {
                        NodeFetchResult(emptyList(), "empty_list", code, bucketId, bucketType, sizeKb, decoded)
                    } else {
                        NodeFetchResult(servers, "", code, bucketId, bucketType, sizeKb, decoded)
                    }
                } else {
                    NodeFetchResult(emptyList(), "parse_fail", code, "", -1, sizeKb, null)
                }
            }
        }
    }

    fun launchFallback(query: NodeQuery, reason: String, trigger: String) {
        // Returns at once; the query runs on the shared scope, and its result and errors are not
        // seen by the caller.
        scope.launch { queryNodesSuspend(query, trigger, reason) }
    }

    /** Makes [query] the selected node group and fetches its nodes in the background. */
    fun selectNode(query: NodeQuery, reasonSelectKey: String, reasonNotOnlyKey: String) {
        // Setting the selection first makes an in-flight refreshServers for the previous query
        // return false instead of publishing its list.
        ServerState.nodeQuery = query
        launchFallback(query, reasonSelectKey, reasonNotOnlyKey)
    }

    // 用于 fallback 的独立 CoroutineScope，不绑定任何 Activity 生命周期
    val scope = CoroutineScope(
        Dispatchers.IO + SupervisorJob() + CoroutineExceptionHandler { _, _ -> }
    )

}
