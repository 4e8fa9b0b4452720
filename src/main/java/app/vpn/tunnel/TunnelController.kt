/*
 * Runs the byedpi-main proxy runtime on a local port and reports whether it can be used. start
 * launches it on an IO coroutine under a mutex, then commits the result under the object lock only
 * if its generation still matches. stop bumps the generation and tears the runtime down. isReady
 * answers from cached health, refreshing it with a background probe and restarting on failure.
 */
package app.vpn.tunnel

import android.content.Context

import app.billing.NetworkProbe

import app.vpn.engine.ProxyRuntime

import com.inmobi.media.Xp
import com.pack.deeply.words.xray.XrayVpnService

import java.net.InetSocketAddress
import java.net.Socket

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

object TunnelController {
    private val vpnAllowed = Xp(27)
    @Volatile private var healthy = false
    @Volatile private var lastCheckTime = 0L
    private var probeJob: Job? = null
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private val mutex = Mutex()
    @Volatile var socksPort = -1
        private set
    @Volatile private var starting = false
    private var appContext: Context? = null
    @Volatile private var generation = 0L
    @Volatile private var retryCount = 0
    /**
     * Returns at once and never blocks: health less than 2 s old is returned as is, while staler
     * health launches a probe and returns the old value, so the first call after a change can be
     * wrong.
     */
    fun isReady() = when {
        socksPort <= 0 -> false.also {
            if (!starting && checkVpnPermission()) appContext?.let { start(it, allowRetry = true) }
        }
        System.currentTimeMillis() - lastCheckTime < 2000L -> healthy
        probeJob?.isActive != true -> {
            probeJob = scope.launch {
                // Healthy only if the runtime reports state running and health ready and a TCP
                // connect to the port succeeds within 500 ms.
                val ok = socksPort.takeIf { it > 0 }?.let { port ->
                    (ProxyRuntime.getRuntimeStatus("byedpi-main")
                        ?.let { it.optString("state") == "running" && it.optString("health") == "ready" } == true && runCatching {
                        Socket().use { it.connect(InetSocketAddress("127.0.0.1", port), 500) }
                    }.isSuccess).also {
                        healthy = it
                        lastCheckTime = System.currentTimeMillis()
                    }
                } ?: false
                if (!ok && !starting && checkVpnPermission()) appContext?.let { start(it, allowRetry = true) }
            }; healthy
        }
        else -> healthy
    }

    fun checkVpnPermission() = vpnAllowed() as Boolean

    fun start(context: Context, service: XrayVpnService? = null, allowRetry: Boolean = false): Unit = synchronized(this) {
        appContext = context.applicationContext
        if (!checkVpnPermission()) return
        if (starting) return
        // Only a direct start resets the retry budget, so at most three automatic retries follow
        // each direct start.
        if (!allowRetry) retryCount = 0
        if (allowRetry && retryCount >= 3) return
        if (healthy && System.currentTimeMillis() - lastCheckTime < 2000L) return
        starting = true
        // A stop or a later start increments generation, which marks this attempt's result as
        // stale.
        val localGeneration = ++generation
        scope.launch {
            // Backoff is 2 s for retryCount 0 or 1, then 4 s for 2; at 3 the retry is refused
            // above.
            if (allowRetry) delay(2000L * (retryCount.coerceAtLeast(1)))
            val port = synchronized(this@TunnelController) {
                // The port is kept across retries and picked only when none is set; a failed start
                // clears it below.
                if (socksPort <= 0) socksPort = ProxyRuntime.findFreePort()
                socksPort
            }
            val started = runCatching { mutex.withLock { ProxyRuntime.startByedpi(context, port) } }.getOrDefault(false)
            when (synchronized(this@TunnelController) {
                // A later start or a stop has superseded this attempt
                if (localGeneration != generation) return@synchronized if (started && !starting) Action.RecycleOrphan else Action.IgnoreStale
                starting = false
                lastCheckTime = 0L
                healthy = false
                if (started) {
                    healthy = true
                    lastCheckTime = System.currentTimeMillis()
                } else {
                    socksPort = -1
                    retryCount++
                }
                Action.Committed
            }) {
                Action.Committed -> {
                    NetworkProbe().apply {
                        register("byeapi_status_report", StatusReportCallback(started, port, service))
                        flushLogs()
                    }
                    // A failure schedules another retry through start, which still applies the
                    // permission, in-progress and retry-count checks.
                    if (!started && checkVpnPermission()) appContext?.let { start(it, allowRetry = true) }
                }
                Action.RecycleOrphan -> mutex.withLock { ProxyRuntime.stopByedpiRuntime("stale start") }
                Action.IgnoreStale -> Unit
            }
        }
    }

    @Synchronized
    fun stop() {
        if (socksPort <= 0 && !starting) return
        // Bumping generation makes any start still in flight skip its commit.
        generation++
        starting = false
        socksPort = -1
        // Setting the count to the limit blocks the automatic restarts from isReady until a direct
        // start resets it.
        retryCount = 3
        lastCheckTime = 0L
        healthy = false
        scope.launch {
            mutex.withLock { ProxyRuntime.stopByedpiRuntime("app stop") }
                .errors
                .isEmpty()
        }
    }

    private enum class Action { Committed, RecycleOrphan, IgnoreStale }
}
