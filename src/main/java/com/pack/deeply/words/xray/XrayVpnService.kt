/*
 * Runs an Android VPN service that starts an Xray core through ServiceStatus, keeps itself in the
 * foreground with a live traffic notification, and hot-switches the core to another node when the
 * active one fails. Intents to onStartCommand drive the work. START and STOP requests are chained
 * on startJob and run under lifecycleMutex, while REVALIDATE and FAILOVER run failover under
 * connectMutex on the IO dispatcher. activeSessionId numbers each start, so that status updates
 * and heartbeats from an older attempt are ignored. Teardown runs in the companion serviceScope
 * and is kept in stopJob, so the next start waits until the previous core is shut down.
 */
package com.pack.deeply.words.xray

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Intent
import android.content.IntentFilter
import android.net.VpnService
import android.os.Build
import androidx.core.app.NotificationCompat
import com.pack.deeply.words.R
import com.pack.deeply.words.pages.activity.MainActivity
import app.message.RefreshIpEvent
import app.vpn.tunnel.TunnelController
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject
import app.async.AppPrefs
import app.premium.PremiumUtils
import app.probe.FailTimestampStore
import app.probe.GroupRegistry
import app.probe.MainViewModel
import app.probe.NetworkUtils
import app.probe.ProbeTracker
import app.probe.ServerRegistry
import app.probe.VpnManager
import app.probe.XrayProxyNode
import app.vpn.engine.ProxyRuntime
import com.bumptech.glide.e_2
import receiver.ScreenOnReceiver
import report.ConnectionReporter
import state.AppState
import app.probe.ConnectionState
import vpn.NodeBlacklist
import vpn.NodeHistory
import app.probe.NodeSpeedMonitor
import analytics.Analytics
import vpn.ServiceTrace
import app.probe.SpeedSnapshot
import app.probe.ServiceStatus
import xraycore.TeardownResult
import java.util.HashSet
import java.util.Locale
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import kotlin.random.Random

/**
 * Keeps the per-connection state: the status, session counter, node sets used by failover, and the
 * jobs for start, heartbeat, watchdog and notification refresh.
 */
class XrayVpnService : VpnService() {
    companion object {
        const val ACTION_START: String = "com.pack.deeply.words.xray.action.START"
        const val ACTION_STOP: String = "com.pack.deeply.words.xray.action.STOP"
        const val ACTION_REVALIDATE: String = "com.pack.deeply.words.xray.action.REVALIDATE"
        const val ACTION_FAILOVER: String = "com.pack.deeply.words.xray.action.FAILOVER"
        const val EXTRA_CONFIG_JSON: String = "com.pack.deeply.words.xray.extra.CONFIG_JSON"
        const val EXTRA_NODE_ID: String = "com.pack.deeply.words.xray.extra.NODE_ID"
        const val EXTRA_STOP_REASON: String = "com.pack.deeply.words.xray.extra.STOP_REASON"
        const val EXTRA_ATTEMPT_ID: String = "com.pack.deeply.words.xray.extra.ATTEMPT_ID"
        const val EXTRA_FAILOVER_REASON: String = "com.pack.deeply.words.xray.extra.FAILOVER_REASON"
        private const val CHANNEL_ID = "ufo_xray_vpn"
        private const val NOTIFICATION_ID = 24001
        /**
         * Upper bound in ms for all runStart phases together; when it passes, startConnection
         * fails with a message naming the phase that was running.
         */
        private const val START_TIMEOUT_MS = 75_000L

        // Outlives a single service instance so that teardown can finish after onDestroy.
        val serviceScope =
            CoroutineScope(SupervisorJob() + Dispatchers.IO + CoroutineExceptionHandler { _, _ -> })

        /**
         * The last teardown job. runStart joins it before preparing a new core, and onDestroy
         * checks it when choosing between cleanup and shutdown.
         */
        @Volatile
        var stopJob: Job? = null
    }

    /**
     * Per-instance scope on the main thread; onDestroy cancels it, which also cancels any start,
     * stop, heartbeat or monitor job launched here.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
    /**
     * Serialises startConnection with the teardown in stopVpn, so a start and a stop never run
     * interleaved.
     */
    internal val lifecycleMutex = Mutex()
    /**
     * Serialises failover calls, so two requests never switch the outbound at the same time.
     */
    private val connectMutex = Mutex()
    internal var status: ConnectionState = ConnectionState.Stopped
        private set
    /**
     * Nodes that failed during the current session. Each start clears it and failover never picks
     * them. It is a concurrent set because failover runs on IO while startConnection clears it on
     * the main thread.
     */
    private val failedNodeIds: MutableSet<String> = ConcurrentHashMap.newKeySet()
    /**
     * Cleared together with failedNodeIds at every start.
     */
    internal val excludedNodeIds: MutableSet<String> = ConcurrentHashMap.newKeySet()
    private var heartbeatJob: Job? = null
    private var revalidateJob: Job? = null
    /**
     * Start of the current phase in ms. runTimed resets it at each phase, so the timeout cost
     * covers only the last phase, not the whole start.
     */
    private var startTimeMillis: Long = 0
    private var startJob: Job? = null
    private var watchdogJob: Job? = null
    private var monitorJob: Job? = null
    @Volatile
    internal var running = false
        private set

    @Volatile
    var attemptId = "unknown"

    @Volatile
    private var activeSessionId: Long = 0
    /**
     * Label of the runStart phase in progress, reported by startTimeoutMessage.
     */
    private var startPhase: String = "prepare"
    /**
     * Guards register and unregister so each happens at most once per registration.
     */
    private var screenReceiverRegistered = false
    private val screenReceiver: ScreenOnReceiver = ScreenOnReceiver(this, 8)

    override fun onCreate() {
        super.onCreate()
        status = ConnectionState.Stopped
    }

    override fun onDestroy() {
        running = false
        monitorJob?.cancel()
        heartbeatJob?.cancel()
        revalidateJob?.cancel()
        watchdogJob?.cancel()
        watchdogJob = null
        unregisterScreenReceiver()
        NodeSpeedMonitor.stopSampling()
        // With nothing running and no teardown pending, a plain cleanup is enough. Otherwise a
        // shutdown is launched in the companion scope so it can finish after this instance is
        // gone, and it is stored in stopJob so the next start waits for it.
        if (status == ConnectionState.Stopped && !ServiceStatus.isRunning && stopJob?.isActive != true) {
            ServiceStatus.cleanup(this)
        } else {
            stopJob = serviceScope.launch { ServiceStatus.shutdown(this@XrayVpnService, "service_destroy") }
        }
        // As in tearDown, the tunnel controller is stopped only when checkVpnPermission returns
        // false.
        if (!TunnelController.checkVpnPermission()) {
            TunnelController.stop()
        }
        // Cancelled after the explicit job cancels, so any work still running in this scope ends
        // with the instance.
        scope.cancel()
        super.onDestroy()
    }

    override fun onRevoke() {
        // The system took the VPN permission away, so the connection is torn down with its own
        // reason.
        stopVpn(
            "vpn_permission_revoked",
            true
        )
        super.onRevoke()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val reason = intent?.getStringExtra(EXTRA_STOP_REASON) ?: ""
        val requestedAttempt = intent?.getStringExtra(EXTRA_ATTEMPT_ID) ?: ""
        // An intent that carries no attempt id keeps the current attemptId.
        val attempt = if (requestedAttempt.isBlank()) attemptId else requestedAttempt
        when (intent?.action) {
            ACTION_START -> {
                Analytics.logEvent("connect", null)
                val configJson = intent.getStringExtra(EXTRA_CONFIG_JSON) ?: ""
                val nodeId = intent.getStringExtra(EXTRA_NODE_ID) ?: ""
                attemptId = if (attempt.isNotBlank()) attempt else "unknown"
                running = true
                // The service must enter the foreground before any work starts. If startForeground
                // throws, the state goes to Failed and the service stops without trying to
                // connect.
                val foreground = runCatching {
                    startForeground(NOTIFICATION_ID, createNotification("Connecting"))
                }
                if (foreground.isFailure) {
                    setStatus(ConnectionState.Failed, "foreground_start_failed")
                    stopSelf()
                    return START_STICKY
                }
                // Each start cancels the previous start or stop job and joins it before taking
                // lifecycleMutex, so requests run in arrival order. A job cancelled inside
                // startConnection goes through its cancellation cleanup first.
                val previous = startJob
                previous?.cancel()
                startJob = scope.launch {
                    previous?.join()
                    lifecycleMutex.withLock {
                        startConnection(
                            configJson,
                            nodeId,
                            attempt
                        )
                    }
                }
                return START_STICKY
            }

            // Re-runs failover on the current node without blacklisting it. It runs only while
            // connected, and a newer revalidate cancels an older one still running.
            ACTION_REVALIDATE -> {
                var revalidateReason = intent.getStringExtra(EXTRA_FAILOVER_REASON) ?: ""
                if (revalidateReason.isBlank()) {
                    revalidateReason = "network_changed"
                }
                if (running && status == ConnectionState.Started) {
                    revalidateJob?.cancel()
                    revalidateJob = scope.launch(Dispatchers.IO) {
                        failoverLocked(ServiceStatus.activeNodeId, revalidateReason, false)
                    }
                }
                return START_STICKY
            }

            ACTION_STOP -> {
                stopVpn(reason.ifBlank { "stop_action" }, false)
                return START_STICKY
            }

            // Unlike revalidate, this marks the reported node as failed before switching. It is
            // ignored unless the service is connected and a node id is given; failover also
            // returns false if the id is no longer the active node.
            ACTION_FAILOVER -> {
                val nodeId = intent.getStringExtra(EXTRA_NODE_ID) ?: ""
                var failReason = intent.getStringExtra(EXTRA_FAILOVER_REASON) ?: ""
                if (failReason.isBlank()) {
                    failReason = "external_failure"
                }
                if (running && status == ConnectionState.Started && nodeId.isNotBlank()) {
                    scope.launch(Dispatchers.IO) { failoverLocked(nodeId, failReason, true) }
                }
                return START_STICKY
            }
        }
        // A null intent, which the system passes when it restarts a sticky service, or any unknown
        // action stops the VPN.
        stopVpn("unknown_action", true)
        return START_STICKY
    }

    /** Runs the start phases one after another; each phase updates [startPhase] for the timeout message. */
    suspend fun runStart(configJson: String, nodeId: String, sessionId: Long) {
        // The first phase waits for the previous teardown, so the old core is fully down before
        // new resources are prepared.
        runTimed("\u7b49\u5f85\u4e0a\u6b21 GSDK \u505c\u6b62") { stopJob?.join() }
        runTimed("\u51c6\u5907 Xray \u8d44\u6e90") { ServiceStatus.prepare(this, configJson) }
        runTimed("\u7ed1\u5b9a GSDK \u5e73\u53f0\u80fd\u529b") { ServiceStatus.bindPlatform(this) }
        // The tunnel controller starts only when checkVpnPermission is true and it is not ready
        // yet. This step has no phase of its own, so a hang here is reported under the previous
        // phase label.
        if (TunnelController.checkVpnPermission()) {
            if (!TunnelController.isReady()) {
                TunnelController.start(this, this)
            }
        }
        runTimed("\u542f\u52a8 GSDK Xray/TUN") { ServiceStatus.start(this, configJson, nodeId) }
        logAttempt()
    }

    /**
     * Checks the input, replaces a running connection, then runs all start phases within
     * START_TIMEOUT_MS. Only the newest session that is still marked running becomes Started.
     * Callers hold lifecycleMutex.
     */
    suspend fun startConnection(
        configJson: String,
        nodeId: String,
        attemptId: String,
    ) {
        if (configJson.isBlank()) {
            failStart("empty xray config")
            return
        }
        if (nodeId.isBlank()) {
            failStart("empty xray node id")
            return
        }
        // A connected service is torn down first; if that teardown leaves failures, the new start
        // is abandoned.
        if (status == ConnectionState.Started) {
            if (!tearDown("restart_before_start")) {
                failStart("restart cleanup failed")
                return
            }
        }
        // A new session number makes status updates and heartbeats from the previous session
        // no-ops.
        activeSessionId += 1
        val session = activeSessionId
        failedNodeIds.clear()
        excludedNodeIds.clear()
        this.attemptId = if (attemptId.isBlank()) "unknown" else attemptId
        startPhase = "prepare"
        startTimeMillis = System.currentTimeMillis()
        setStatus(
            ConnectionState.Starting,
            sessionId = session
        )
        logAttempt()
        try {
            // null means the start phases did not finish in time
            val started = withTimeoutOrNull(START_TIMEOUT_MS) {
                runStart(
                    configJson,
                    nodeId,
                    session
                )
                true
            }
            if (started != true) {
                failStart(startTimeoutMessage())
                return
            }
            // The session may have been replaced, or a stop may have cleared running, while the
            // phases ran. In that case the newly started core is torn down as stale.
            if (session == activeSessionId && running) {
                setStatus(ConnectionState.Started, sessionId = session)
                NodeHistory.record(nodeId, "initial_connect")
                beginForegroundService()
                scheduleHeartbeat(session)
                watchdogJob?.cancel()
                watchdogJob = scope.launch { ServiceStatus.watch(this@XrayVpnService) }
                registerScreenReceiver()
                logAttempt()
                return
            }
            tearDown("stale_start")
        } catch (e: CancellationException) {
            // Teardown runs in NonCancellable so cleanup completes even though this coroutine is
            // cancelled. The exception is then rethrown so the cancellation still propagates to
            // the caller.
            val cleaned = withContext(NonCancellable) { tearDown("start_cancelled") }
            if (session == activeSessionId) {
                setStatus(
                    if (cleaned) ConnectionState.Stopped else ConnectionState.Failed,
                    "start_cancelled"
                )
            }
            throw e
        } catch (e: Throwable) {
            // Any other failure becomes the failure reason: its message, or the class name when
            // the message is null.
            val message = e.message ?: e.javaClass.simpleName
            failStart(message)
        }
    }

    fun logAttempt() {
        val id = attemptId
        val shown = if (id.isBlank() || id == "unknown") null else id
        shown?.take(8)
    }

    /**
     * Binary units. For example, 512 gives "512 B", 1536 gives "1.5 KB" and 3145728 gives "3.00
     * MB". String.format uses the default locale here, so the decimal separator can be a comma.
     */
    fun formatBytes(bytes: Long): String {
        if (bytes < 1024) {
            return "$bytes B"
        } else {
            if (bytes < 1048576) {
                return String.format("%.1f KB", bytes / 1024.0)
            }
            return String.format("%.2f MB", bytes / 1024.0 / 1024.0)
        }
    }

    /**
     * For example, phase "prepare" running for 1200 ms gives "start timeout:prepare,cost=1200ms".
     */
    fun startTimeoutMessage(): String {
        return "start timeout:" + startPhase + ",cost=" + (System.currentTimeMillis() - startTimeMillis) + "ms"
    }

    /**
     * Reports Failed, tears down, then moves to Stopped if cleanup succeeded or stays at Failed.
     * Because running is now false, finalizeStop also stops the service.
     */
    suspend fun failStart(reason: String) {
        running = false
        logAttempt()
        setStatus(ConnectionState.Failed, reason)
        val cleaned = tearDown("start_failed:$reason")
        setStatus(
            (if (cleaned) ConnectionState.Stopped else ConnectionState.Failed),
            reason
        )
        finalizeStop(reason)
    }

    fun finalizeStop(reason: String) {
        // The int flag form exists only from API 24; older versions use the boolean form to remove
        // the notification.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            stopForeground(Service.STOP_FOREGROUND_REMOVE)
        } else {
            stopForeground(true)
        }
        watchdogJob?.cancel()
        watchdogJob = null
        unregisterScreenReceiver()
        getSystemService(NotificationManager::class.java).cancel(NOTIFICATION_ID)
        ServiceTrace.flush()
        // stopSelf is called only when running is false, so a finalize that races with a new
        // START, which sets running to true, keeps the service alive.
        if (!running) {
            stopSelf()
        }
    }

    /**
     * running is cleared at once, so the heartbeat loop and the success check in startConnection
     * see the stop before the queued teardown runs. The job is queued behind startJob just as
     * ACTION_START is.
     */
    fun stopVpn(reason: String, closeCallbacks: Boolean) {
        running = false
        val previous = startJob
        previous?.cancel()
        startJob = scope.launch {
            previous?.join()
            lifecycleMutex.withLock {
                val cleaned = tearDown(reason)
                setStatus(if (cleaned) ConnectionState.Stopped else ConnectionState.Failed, reason)
                finalizeStop(reason)
            }
        }
    }

    /** Stops the running core; true only if it shut down in time without leftovers. */
    suspend fun tearDown(reason: String): Boolean {
        NodeSpeedMonitor.stopSampling()
        heartbeatJob?.cancel()
        heartbeatJob = null
        revalidateJob?.cancel()
        revalidateJob = null
        monitorJob?.cancel()
        monitorJob = null
        // The shutdown runs in serviceScope and is published as stopJob, so it keeps going even if
        // this caller is cancelled or gives up after 46,750 ms.
        val finished = CompletableDeferred<TeardownResult>()
        stopJob = serviceScope.launch {
            finished.complete(ServiceStatus.shutdown(this@XrayVpnService, reason))
        }
        val result = withTimeoutOrNull(46_750L) { finished.await() }
        if (!TunnelController.checkVpnPermission()) {
            TunnelController.stop()
        }
        // A timeout counts as failed cleanup even though the shutdown may still be running in
        // stopJob.
        if (result == null) {
            return false
        }
        return result.failures.isEmpty()
    }

    /**
     * Records the phase label and its start time before running the block. runCatching captures
     * any exception, including cancellation, and getOrThrow rethrows it to startConnection.
     */
    suspend fun <T> runTimed(str: String, block: suspend () -> T): T {
        startPhase = str
        startTimeMillis = System.currentTimeMillis()
        val result = runCatching { block() }
        if (result.isSuccess) {
            logAttempt()
        }
        if (result.exceptionOrNull() != null) {
            logAttempt()
        }
        return result.getOrThrow()
    }

    /**
     * Entry point for the REVALIDATE and FAILOVER actions; connectMutex makes concurrent requests
     * run one after another.
     */
    suspend fun failoverLocked(activeNodeId: String, reason: String, markFailed: Boolean): Boolean =
        connectMutex.withLock { failover(activeNodeId, reason, markFailed) }

    /** Hot-switches the running core to the best remaining node of the active node's session. */
    suspend fun failover(activeNodeId: String, reason: String, markFailed: Boolean): Boolean {
        // Returns false with no changes when the id is blank, is no longer the active node (a
        // stale request), or the core cannot take a new outbound.
        if (activeNodeId.isBlank()) {
            return false
        }
        if (activeNodeId != ServiceStatus.activeNodeId) {
            return false
        }
        if (!ProxyRuntime.isXrayDynamicOutboundReady()) {
            return false
        }
        // Candidates and group come from VpnManager's record for the connected node; if there is
        // none, nothing is switched.
        val session = VpnManager.findConnectedNode(activeNodeId) ?: return false
        // When markFailed is set, the node leaves its group, failedNodeIds and the blacklist. A
        // revalidate skips this, but the current node is still never chosen because triedIds
        // always contains it.
        if (markFailed) {
            GroupRegistry.removeNode(activeNodeId)
        }
        if (markFailed) {
            failedNodeIds.add(activeNodeId)
            NodeBlacklist.add(activeNodeId, "auto_failover:$reason")
        }
        // triedIds holds the session's failed nodes, the current node and every blacklisted
        // candidate.
        val triedIds = HashSet(failedNodeIds)
        triedIds.add(activeNodeId)
        for (node in session.candidates.filter { NodeBlacklist.contains(it.id) }) {
            triedIds.add(node.id)
        }
        // Untried candidates that have a recorded failure timestamp are marked unhealthy.
        val unhealthyIds = HashSet<String>()
        for (node in session.candidates.filter { it.id !in triedIds && FailTimestampStore.isNodeFailed(it.id) }) {
            unhealthyIds.add(node.id)
        }
        // True only while a trial is running and the group code contains one fixed label; in that
        // case every candidate is allowed.
        val keepVipNodes = PremiumUtils.isTrialRunning &&
            session.groupCode.lowercase(Locale.ROOT).contains("pornhub ultra hd (4k)")
        // Without an active VIP period, VIP servers are left out of the pool.
        val allowed = session.candidates.filter { node ->
            if (keepVipNodes) {
                true
            } else {
                val server = node.server
                val now = System.currentTimeMillis() + AppPrefs.getNtpOffsetMs()
                // A node is dropped when the stored VIP expiry (0 if unset) is at or before the
                // NTP-corrected time and its server sType is not 0. With expiry 0 the check is
                // always true, so only sType 0 nodes remain.
                !(e_2.i().getLong("vip_expiration_time", 0L) <= now && server.sType != 0)
            }
        }
        // If the VIP filter removes every node, the full candidate list is used instead of an
        // empty pool.
        var pool = if (allowed.isEmpty()) session.candidates else allowed
        // Unhealthy nodes are dropped only when at least one healthy untried node remains;
        // otherwise they stay as a last resort.
        if (pool.any { it.id !in triedIds && it.id !in unhealthyIds }) {
            pool = pool.filter { it.id !in unhealthyIds }
        }
        // First choice is the untried node with the lowest delayMillis in the group's stats. For
        // example, A at 120 and B at 80 gives B.
        val strategy = GroupRegistry.normalizeGroup(session.groupCode)
        val stats = GroupRegistry.getNodes(strategy).associateBy { it.nodeId }
        var target = pool.asSequence()
            .filter { it.id !in triedIds && it.id in stats }
            .minByOrNull { stats.getValue(it.id).delayMillis }
        val latency: Int
        if (target != null) {
            latency = stats.getValue(target.id).delayMillis
        } else {
            // Second choice uses the ServerRegistry latency snapshot, limited to untried nodes
            // that it has measured.
            val latencies = ServerRegistry.snapshot()
            target = pool.asSequence()
                .filter { it.id !in triedIds }
                .filter { it.id in latencies }
                .minByOrNull { latencies[it.id]?.delayMillis ?: 0 }
            if (target == null) {
                // No measured node left: pick a random untried one, preferring nodes not blacklisted.
                val untried = pool.filter { it.id !in failedNodeIds }
                val idOf: (XrayProxyNode) -> String = { it.id }
                val blockedIds = HashSet<String>()
                for (node in pool.filter { NodeBlacklist.contains(it.id) }) {
                    blockedIds.add(node.id)
                }
                val notActive = untried.filter { idOf(it) != activeNodeId }
                val notBlocked = notActive.filter { idOf(it) !in blockedIds }
                target = (if (notBlocked.isNotEmpty()) notBlocked else notActive).randomOrNull(Random.Default)
            }
            // A latency of 0 is passed on when the chosen node has no measurement.
            latency = target?.let { latencies[it.id]?.delayMillis } ?: 0
        }
        if (target == null) {
            // With no target left, a flag is stored once for the fast group when the origin is
            // "server" or "sp", and the current node stays active.
            if (GroupRegistry.normalizeGroup(session.groupCode) == "fast" &&
                (session.origin == "server" || session.origin == "sp")
            ) {
                if (!e_2.i().getBoolean("ufo_fast_pool_exhausted", false)) {
                    e_2.i().putBoolean("ufo_fast_pool_exhausted", true)
                }
            }
            NodeHistory.record(activeNodeId, "auto_failover_no_backup")
            return false
        }
        val nextNode: XrayProxyNode = target
        val switchId = "auto-" + UUID.randomUUID()
        val fromHost = session.candidates.firstOrNull { it.id == activeNodeId }?.server?.host ?: ""
        // The target's outbound is normalised and tagged "proxy". It is then switched in
        // NonCancellable, so the switch call completes even if the caller is cancelled.
        val result = runCatching {
            val outbound = JSONObject(nextNode.outboundJson)
            MainViewModel.normalizeOutbound(outbound)
            val outboundJson = with(NetworkUtils) { outbound.put("tag", "proxy").jsonToString() }
            withContext(NonCancellable) {
                ServiceStatus.switchOutbound(nextNode, outboundJson, activeNodeId, fromHost, latency, switchId)
            }
            val toHost = nextNode.server.host
            val tag = AppState.sessionTag
            // Read under the monitor's lock; it is 0 when no tracker exists.
            val startedAt = synchronized(NodeSpeedMonitor.lock) {
                NodeSpeedMonitor.tracker?.phaseStartMillis ?: 0L
            }
            ConnectionReporter.reportSwitch(fromHost, toHost, reason, tag, startedAt)
            NodeHistory.record(nextNode.id, "auto_failover")
            EventBus.getDefault().post(RefreshIpEvent("auto_hot_switch"))
            true
        }
        val error = result.exceptionOrNull()
        if (error != null) {
            // Cancellation is rethrown. Other errors mark the target failed unless the message
            // contains "runtime_outbound_in_use", which leaves that node eligible for a later try.
            // The method then returns false.
            if (error is CancellationException) {
                throw error
            }
            if (!(error.message ?: "").contains("runtime_outbound_in_use")) {
                failedNodeIds.add(nextNode.id)
            }
            NodeHistory.record(activeNodeId, "auto_failover_failed")
        }
        return result.getOrDefault(false)
    }

    /**
     * Updates that carry an older sessionId are dropped; calls without a sessionId always apply.
     * Reaching Started also logs one heartbeat event.
     */
    fun setStatus(state: ConnectionState, reason: String? = null, sessionId: Long? = null) {
        if (sessionId != null && sessionId != activeSessionId) {
            return
        }
        logAttempt()
        status = state
        ServiceStatus.setState(state, reason)
        if (state == ConnectionState.Started) {
            Analytics.logEvent("heartbeat", null)
        }
    }

    /**
     * Logs a heartbeat every 60 s after the one that setStatus logs. The loop ends once running is
     * cleared, the session changes, or tearDown cancels the job.
     */
    fun scheduleHeartbeat(sessionId: Long) {
        heartbeatJob?.cancel()
        heartbeatJob = scope.launch(Dispatchers.IO) {
            while (isActive && running && activeSessionId == sessionId) {
                delay(60_000L)
                Analytics.logEvent("heartbeat", null)
            }
        }
    }

    fun registerScreenReceiver() {
        if (screenReceiverRegistered) {
            return
        }
        // A failed registration is ignored and the flag stays false, so a later call tries again.
        runCatching {
            registerReceiver(screenReceiver, IntentFilter("android.intent.action.SCREEN_ON"))
            screenReceiverRegistered = true
        }
    }

    fun unregisterScreenReceiver() {
        if (!screenReceiverRegistered) {
            return
        }
        runCatching {
            unregisterReceiver(screenReceiver)
        }
        // The flag is cleared even if unregistering throws, so no second attempt is made.
        screenReceiverRegistered = false
    }

    /**
     * Resets the traffic counters under the monitor lock, starts sampling for the active node, and
     * refreshes the notification every second until monitorJob is cancelled by tearDown or
     * onDestroy.
     */
    fun beginForegroundService() {
        monitorJob?.cancel()
        // Reset the traffic counters and start sampling for the current node.
        synchronized(NodeSpeedMonitor.lock) {
            NodeSpeedMonitor.sampleTimer?.cancel()
            // The new generation is passed to the new sampling loop, whose timer replaces the one
            // cancelled above.
            NodeSpeedMonitor.generation++
            NodeSpeedMonitor.lastSampleTime = 0L
            NodeSpeedMonitor.totalTransferred = 0L
            NodeSpeedMonitor.peakDownloadSpeed = 0L
            NodeSpeedMonitor.peakUploadSpeed = 0L
            NodeSpeedMonitor.resultFlow.value = SpeedSnapshot()
            val nodeId = ServiceStatus.activeNodeId
            NodeSpeedMonitor.tracker =
                ProbeTracker(nodeId, NodeSpeedMonitor.getNodeHost(nodeId), System.currentTimeMillis())
            val generation = NodeSpeedMonitor.generation
            NodeSpeedMonitor.sampleTimer = scope.launch(Dispatchers.IO) { NodeSpeedMonitor.sampleSpeedLoop(generation) }
        }
        ConnectionReporter.reset()
        // Replaces the "Connecting" notification under the same id, starting at zero speed, before
        // the one-second refresh begins.
        startForeground(NOTIFICATION_ID, buildStatusNotification(0L, 0L))
        monitorJob = scope.launch {
            while (isActive) {
                getSystemService(NotificationManager::class.java).notify(
                    NOTIFICATION_ID,
                    buildStatusNotification(NodeSpeedMonitor.speedFlow.value.upload, NodeSpeedMonitor.speedFlow.value.download)
                )
                delay(1_000L)
            }
        }
    }

    /**
     * The channel is created on every call from API 26; Android ignores creating a channel that
     * already exists. Low importance keeps the ongoing notification quiet, and tapping it opens
     * MainActivity.
     */
    fun createNotification(content: String): Notification {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            getSystemService(NotificationManager::class.java).createNotificationChannel(
                NotificationChannel(CHANNEL_ID, "Xray VPN", NotificationManager.IMPORTANCE_LOW)
            )
        }
        val contentIntent = PendingIntent.getActivity(
            this,
            0,
            Intent(this, MainActivity::class.java),
            201326592
        )
        return NotificationCompat.Builder(this, CHANNEL_ID)
            .setSmallIcon(R.drawable.ic_launcher)
            .setContentTitle(getString(R.string.app_name))
            .setContentText(content)
            .setContentIntent(contentIntent)
            .setOnlyAlertOnce(true)
            .setOngoing(true)
            .build()
    }

    fun buildStatusNotification(upBps: Long, downBps: Long): Notification {
        // Request code 1 keeps this pending intent apart from the activity one created with code
        // 0. Tapping Stop sends ACTION_STOP with the reason "notification_stop".
        val stopIntent = PendingIntent.getService(
            this,
            1,
            Intent(this, XrayVpnService::class.java)
                .setAction(ACTION_STOP)
                .putExtra(EXTRA_STOP_REASON, "notification_stop"),
            201326592
        )
        // For example, 2048 up and 512 down gives "Up 2.0 KB/s  Down 512 B/s".
        val content = "Up ${formatBytes(upBps)}/s  Down ${formatBytes(downBps)}/s"
        // Built only to reuse its content intent; it also makes sure the channel exists.
        val notification = createNotification(content)
        return NotificationCompat.Builder(this, CHANNEL_ID)
            .setSmallIcon(R.drawable.ic_launcher)
            .setContentTitle(getString(R.string.app_name))
            .setContentText(content)
            .setStyle(NotificationCompat.BigTextStyle().bigText(content))
            .setContentIntent(notification.contentIntent)
            .addAction(0, "Stop", stopIntent)
            .setOnlyAlertOnce(true)
            .setOngoing(true)
            .build()
    }
}
