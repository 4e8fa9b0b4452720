/*
 * Collects named event blocks and fans them out to EventSink instances. It also checks
 * connectivity by sending HEAD requests whose connection phases are timed by an event listener.
 * The companion holds the shared sinks, the probe client, the probe URLs and mutable state. Blocks
 * must be registered before dispatch or flushLogs for anything to be sent.
 */
package app.billing

import android.os.Bundle
import app.bootstrap.ServiceFactory
import app.config.AppEnvironment
import app.db2.TrackingManager
import app.scope.AppScope
import com.pack.deeply.words.app.SoApplication
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import okhttp3.OkHttpClient
import okhttp3.Request

/** 网络探测与日志派送。 */
class NetworkProbe {
    /**
     * Insertion order is kept, so dispatch sends events in the order they were registered.
     * Re-registering a key replaces its block but keeps its first position.
     */
    private val callbacks = LinkedHashMap<String, ((Bundle) -> Any?)?>()

    fun register(key: String, block: ((Bundle) -> Any?)?) {
        callbacks[key] = block
    }

    /**
     * The event loop is outermost. With two events and three sinks, each event goes to all three
     * sinks before the next one, giving six request calls.
     */
    fun dispatch(vararg services: ReportApi) {
        for ((key, block) in callbacks) {
            for (service in services) {
                service.request(key, block)
            }
        }
    }

    fun flushLogs() = dispatch(analyticsSink, remoteSink, coldDomainSink)

    fun flushDefaultLog() {
        AppScope.scope().launch { UserStateReport(debugSink).run() }
    }

    /** Probes the connection just made to [node] over [network] and reports how it went. */
    suspend fun sendNetReport(node: NetStateReportContext, network: String) = NetworkCheckJob(node, this, network).run()


    companion object {

        internal fun classifyProbeHost(url: String): String = when {
            "gstatic" in url -> "gstatic"
            "cloudflare" in url -> "cloudflare"
            else -> url.substringAfter("//").substringBefore("/")
        }

        @Volatile
        var initialized = false
        val syncLock = Any()
        // Built once, on first use. probeUrl derives a new client for each call through
        // newBuilder, so every probe has its own listener while sharing this client's pools.
        val probeClient by lazy { OkHttpClient() }
        // Written as a getter, so AppEnvironment.hostUrl runs again on every read.
        val probeUrls get() = listOf(
            "http://www.gstatic.com/generate_204",
            "http://cp.cloudflare.com/generate_204"
        ).map(AppEnvironment::hostUrl)

        internal suspend fun probeUrl(url: String): ProbeOutcome {
            // A HEAD request fetches no body.
            val req = Request.Builder().url(url).method("HEAD", null).build()
            val collector = DispatchTarget()
            val clientWithEvents = probeClient.newBuilder()
                .eventListener(collector)
                .build()
            // 超过 8s 没拿到响应就判失败
            val response = withTimeoutOrNull(8000L) { headProbe(clientWithEvents, req) }
            val code = response?.code
            // The code is read before closing so the connection is released. A null response means
            // a timeout or an error that headProbe swallowed.
            response?.close()
            val log = ProbeTiming(
                DispatchTarget.elapsed(collector.dnsStart, collector.dnsEnd),
                DispatchTarget.elapsed(collector.connectStart, collector.connectEnd),
                DispatchTarget.elapsed(collector.tlsStart, collector.tlsEnd),
                DispatchTarget.elapsed(collector.requestStart, collector.requestEnd),
                DispatchTarget.elapsed(collector.callStart, collector.firstByte)
            )
            return when {
                // 超时或请求出错时为 null，统一按超时上报
                code == null -> ProbeOutcome(false, "timeout", log)
                // A 204 from the generate_204 URLs falls in this range and counts as success.
                code in 200..299 -> ProbeOutcome(true, "", log)
                else -> ProbeOutcome(false, "http:$code", log)
            }
        }

        val logLock = Any()
        // Id 8 matches no branch in EventSink.request, so flushDefaultLog takes the fallback
        // UserStateReport path.
        val debugSink = EventSink(8)
        val analyticsSink = EventSink(4)

        val remoteSink = EventSink(5)
        val crashSink = EventSink(3)
        val backendSink = EventSink(7)
        val coldDomainSink = EventSink(6)
        /** The shared background scope (CommonHelpers.getSharedScope). */
        val pingLazy: Lazy<CoroutineScope> = lazy { ServiceFactory(0).invoke() as CoroutineScope }

        lateinit var app: SoApplication


        var lastCheckTime = 0L
        var cachedInfo: TrackingManager? = null
        var retryCount = 0
    }
}
