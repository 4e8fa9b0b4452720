/*
 * Probes a remote list of candidate base URLs in parallel, makes the fastest reachable one the
 * current domain, and can report per-domain timings as an analytics event. getOrStartJob drives
 * the flow: fetchUrlList gets candidates from the configured base URL through requestWithRetry,
 * probeDomain checks each one through fetchCheckResult, selectFastestDomain stores the ranking,
 * and reportResults then reportColdDetect build and flush the event. A response counts as valid
 * only when its JSON "trail" field equals a fixed marker. detectJob is shared state guarded by the
 * object's monitor, so concurrent callers join one running probe.
 */
package app.network

import android.content.Context
import android.net.Uri
import android.telephony.TelephonyManager
import app.async.AppPrefs
import app.async.CodecUtils
import app.async.NetUtils
import app.billing.NetworkProbe
import app.connectivity.AppUtils
import app.locale.DomainRegistry
import com.pack.deeply.words.app.SoApplication
import java.io.IOException
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONArray
import org.json.JSONObject

object DomainProbe {

    /**
     * SupervisorJob keeps one failed detection job from cancelling the scope for later runs, and
     * the empty handler discards their uncaught exceptions instead of passing them on.
     */
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob() + CoroutineExceptionHandler { _, _ -> })

    // 多个调用方共享同一个 Job，正在运行时不会重复探测。
    private var detectJob: Job? = null

    /**
     * Synchronization makes the check of detectJob and its reassignment atomic, so two callers
     * cannot both start a probe; a caller that joins a running job gets that job's withLatency
     * choice, not its own.
     */
    @Synchronized
    fun getOrStartJob(withLatency: Boolean): Job {
        val existing = detectJob
        if (existing != null && existing.isActive) {
            return existing
        }
        return scope.launch {
            val startedAt = System.currentTimeMillis()
            // Read before selection can change the current domain, so the report carries the
            // domain that was in use before this run.
            val initialDomain = RemoteConfigUtils.loadBaseUrl()
            val urlList = fetchUrlList()
            // All probes run at once; awaitAll returns results in the same order as urlList, which
            // the zip below relies on to pair each URL with its own result.
            val detailList = urlList.map { url -> async { probeDomain(url) } }.awaitAll()
            // For example, reachable [(a, 120), (b, 80)] selects b; with none reachable the result
            // is "" and the current domain is left unchanged.
            val selected = async {
                val reachable = urlList.zip(detailList)
                    .filter { it.second.success }
                    .map { it.first to it.second.costMs }
                if (reachable.isEmpty()) "" else selectFastestDomain(reachable)
            }
            // Selection runs as a child of this job whether or not a report is sent; the report's
            // index argument receives the number of candidates.
            if (withLatency) {
                reportResults(
                    detailList.any { it.success },
                    initialDomain,
                    initialDomain,
                    System.currentTimeMillis() - startedAt,
                    detailList,
                    urlList.size,
                    selected
                )
            }
        }.also { detectJob = it }
    }

    /**
     * cost is wall-clock time around the whole check, including any timeout; code is "200" on
     * success, otherwise the error code that fetchCheckResult chose.
     */
    suspend fun probeDomain(host: String): ProbeDetail {
        val start = System.currentTimeMillis()
        val reqUrl = host.trimEnd('/') + "/api/c_d_check/"
        val result = fetchCheckResult(reqUrl)
        val cost = System.currentTimeMillis() - start
        val success = result.json?.optInt("trail") == 14873
        val code = if (success) "200" else result.lastErrorCode
        return ProbeDetail(extractHost(host), success, code, cost, reqUrl, result.timing)
    }

    internal fun extractHost(url: String): String {
        // Falls back to the input itself when it has no host or parsing throws, so a bare string
        // without a scheme is reported unchanged.
        return try { Uri.parse(url).host ?: url } catch (t: Throwable) { url }
    }

    internal suspend fun reportResults(success: Boolean, initialUrl: String, headerUrl: String?, costMs: Long, all: List<ProbeDetail>, index: Int, attempt: Deferred<String>) {
        val array = JSONArray()
        all.forEach {
            val label = DomainRegistry.labelFor(it.host)
            val costMs = it.costMs
            val t = it.timing
            val reqUrl = it.reqUrl
            val success = it.success
            val code = it.code
            val obj = JSONObject().apply {
                put("dom", label)
                put("url", reqUrl)
                put("status", if (success) "success" else "fail")
                put("err_code", code)
                put("t_total", costMs)
                put("t_dns", Timings.elapsedMillis(t.dnsStart, t.dnsEnd))
                put("t_tcp", t.tcpMs())
                put("t_tls", Timings.elapsedMillis(t.tlsStart, t.tlsEnd))
                put("t_fb", t.firstByteMs())
                put("t_trans", Timings.elapsedMillis(t.transferStart, t.transferEnd))
                // Set to 1 when the timing record holds a failure reason captured after the
                // connection was made.
                put("tls_fail", if (!t.failureAfterConnect.isNullOrBlank()) 1 else 0)
            }
            array.put(obj)
        }
        reportColdDetect(success, initialUrl, headerUrl, costMs, array.toString(), index, attempt)
    }

    /**
     * Returns an empty list when both requests fail, which leaves getOrStartJob nothing to probe.
     */
    suspend fun fetchUrlList(): List<String> {
        val fallback = mutableListOf<String>()
        val url = "${RemoteConfigUtils.loadBaseUrl()}/api/c_d_info/"
        val response = requestWithRetry(url, "getUrlList") ?: return fallback
        val consoleArray = response.optJSONArray("console") ?: JSONArray()
        for (i in 0 until consoleArray.length()) {
            fallback.add(consoleArray.optString(i))
        }

        // URLs are normalized first, then strings OkHttp cannot parse as HTTP URLs are dropped,
        // and duplicates created by normalization are removed while keeping first-seen order.
        return fallback.map { DomainRegistry.normalizeUrl(it) }
            .filter { it.toHttpUrlOrNull() != null }
            .distinct()
    }

    /**
     * Requires a non-empty list, since first() throws otherwise; the sort is stable, so equal
     * times keep input order.
     */
    fun selectFastestDomain(results: List<Pair<String, Long>>): String {
        val sorted = results.sortedBy { it.second }
        val priorityList = sorted.map { it.first }
        val bestDomain = priorityList.first()
        RemoteConfigUtils.setCurrentDomain(bestDomain)
        // Locking on NetworkTypeDetector updates the in-memory host list and its persisted JSON
        // copy together for other code that locks the same object; runCatching keeps a failed
        // write from stopping the return.
        synchronized(NetworkTypeDetector) {
            NetworkTypeDetector.primaryHosts = priorityList
            runCatching {
                com.bumptech.glide.e_2.i().putString("ufo_admin_domain_pool", JSONArray(priorityList).toString())
            }
        }
        return bestDomain
    }

    internal suspend fun reportColdDetect(success: Boolean, initialUrl: String, headerUrl: String?, costMs: Long, all: String, index: Int, attempt: Deferred<String>) {
        val context = SoApplication.appContext
        val telephonyManager = context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
        val carrier = telephonyManager?.networkOperatorName?.takeIf { it.isNotBlank() } ?: ""
        val networkType = AppUtils.getNetworkType(context)
        val appVersion = "2.6.26"
        val firstCountry = AppPrefs.getFirstCountry().orEmpty()
        // A failed or empty selection is reported as "".
        val attemptText = runCatching { attempt.await() }.getOrDefault("")
        // Stays null when headerUrl is null; otherwise it rebuilds the same check URL that
        // probeDomain uses.
        val endpoint = headerUrl
            ?.let { it.trimEnd('/') + "/api/c_d_check/" }
            ?.takeIf { it.isNotBlank() }
            ?.let { RequestLogFactory.build(it.toHttpUrlOrNull(), it) }

        val eventName = "cold_domain_detect"
        val filler = EventBundleFiller(
            success, initialUrl, costMs, all, endpoint, firstCountry, carrier, networkType, attemptText, appVersion, index
        )
        // The filler is registered under the event name on a new NetworkProbe and flushed right
        // away.
        val probe = NetworkProbe().apply { register(eventName, filler) }
        probe.flushLogs()
    }

    // 最多请求两次，每次限时 30 秒，两次之间间隔 3 秒
    private suspend fun requestWithRetry(url: String, body: String): JSONObject? {
        val request = Request.Builder().apply {
            url(url)
            NetUtils.addHeaders(this)
            post("".toRequestBody(null))
        }.build()

        // Attempts are numbered 0 and 1; waiting only after the first failure gives a worst case
        // of about 30 + 3 + 30 = 63 seconds.
        repeat(2) { attempt ->
            val json = withTimeoutOrNull(30_000) { executeRequest(request) }?.use { resp ->
                if (resp.code == 200) {
                    runCatching { JSONObject(CodecUtils.decodeGzipJson(resp.body?.string())) }.getOrNull()
                } else null
            }
            // Only an HTTP 200 whose body gzip-decodes to JSON carrying the marker is accepted.
            if (json != null && json.optInt("trail") == 14873) return json
            // 最后一次失败后不再等待
            if (attempt != 1) delay(3_000)
        }
        return null
    }

    private suspend fun fetchCheckResult(url: String): JsonReqResult {
        val t = RequestTiming()
        val request = Request.Builder().apply {
            url(url)
            // Attaching t as a tag lets code that reads the request's RequestTiming tag record
            // phase times into it.
            tag(RequestTiming::class.java, t)
            NetUtils.addHeaders(this)
            post("".toRequestBody(null))
        }.build()
        var failed = false
        var failureReason: String? = null
        val response = withTimeoutOrNull(10_000) {
            try {
                executeRequest(request)
            } catch (e: IOException) {
                failed = true
                failureReason = e.message
                null
            }
        } ?: return JsonReqResult(null, if (!failed) "timeout" else failureReason ?: "error", t)

        // use closes the response on every path, including the early return@use exits.
        return response.use {
            if (it.code != 200) {
                JsonReqResult(null, it.code.toString(), t)
            } else {
                try {
                    val body = it.body?.string() ?: ""
                    val decoded = try { CodecUtils.decodeGzipJson(body) } catch (e: Exception) { return@use JsonReqResult(null, "decrypt_error", t) }
                    val json = try { JSONObject(decoded) } catch (e: Exception) { return@use JsonReqResult(null, "json_error", t) }
                    // Error codes follow the stage that failed: HTTP status text, "decrypt_error",
                    // "json_error", "trail_error", or "error" for anything else thrown.
                    if (json.optInt("trail") == 14873) JsonReqResult(json, "200", t) else JsonReqResult(null, "trail_error", t)
                } catch (e: Exception) {
                    JsonReqResult(null, "error", t)
                }
            }
        }
    }
}
