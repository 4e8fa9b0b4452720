/*
 * Queues groups of proxy nodes and probes them one group at a time on a single background drain
 * coroutine. Every submission ends in enqueueGroup, which overwrites any pending round for the
 * group, raises the group's generation count and starts drainPendingGroups if no drain is active.
 * The drain takes groups in map order and pauses while a connection or switch is in progress or
 * the VPN is down. It stores each ping result and feeds successes into GroupRegistry. Within this
 * object the shared maps and flushJob change only under mutex, and the generation counts decide
 * whether an interrupted round is put back.
 */
package app.probe

import app.bootstrap.ErrorHandler
import app.vpn.engine.MeasureMode
import app.vpn.engine.ProxyRuntime
import app.work.AppContextHolder
import com.pack.deeply.words.pages.bean.Server
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import kotlin.coroutines.coroutineContext

object NodeProbeScheduler {
    /**
     * SupervisorJob keeps one failed launch from cancelling the others, and all work runs on the
     * IO dispatcher.
     */
    internal val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO + ErrorHandler())
    internal val mutex = Mutex()
    /**
     * Holds one pending round per group, in first-insertion order, and resubmitting a pending
     * group overwrites its round but keeps its place.
     */
    internal val pendingGroups = LinkedHashMap<String, ProbeRound>()
    /**
     * Holds the sorted, pipe-joined id list last seen per group with replace set, so an unchanged
     * node set skips the registry update.
     */
    private val lastSignatures = HashMap<String, String>()
    /**
     * Holds the single drain coroutine, or null, and a drain clears it only while it is still the
     * stored job.
     */
    internal var flushJob: Job? = null

    @Volatile
    private var flusherStarted = false

    @Volatile
    internal var currentGroup: String? = null
    /**
     * Generation counter per group, raised on every enqueue and never reset here, which a drain
     * compares with its starting value to see whether the group was resubmitted.
     */
    internal val groupCounts = HashMap<String, Long>()

    /**
     * The double-checked flag launches the initial scheduleFlush at most once, and that launch
     * starts a drain only if rounds are already pending and none is running.
     */
    fun startFlusher() {
        if (flusherStarted) return
        synchronized(this) {
            if (flusherStarted) return
            flusherStarted = true
        }
        scope.launch {
            scheduleFlush("")
        }
    }

    fun submitGroup(group: String, servers: List<XrayProxyNode>, reason: String, replace: Boolean) {
        // Empty lists return before the flusher starts, so they never overwrite a group's pending
        // round.
        if (servers.isEmpty()) {
            return
        }
        startFlusher()
        scope.launch {
            enqueueGroup(
                group = group,
                servers = servers,
                reason = reason,
                replace = replace
            )
        }
    }

    /**
     * Servers as the node lists bring them: PoolRefreshTask parses them into nodes, keeps the ones
     * the user may use and queues them as [submitGroup] does.
     */
    @JvmName("submitServers")
    fun submitGroup(group: String, servers: List<Server>, reason: String, replace: Boolean) {
        if (servers.isEmpty()) {
            return
        }
        startFlusher()
        scope.launch { PoolRefreshTask(servers, group, reason, replace).run() }
    }

    fun reportFailedNode(nodeId: String, reason: String) {
        if (nodeId.isBlank()) return
        // Acts only for a connected node whose group has fewer than two registered nodes, and then
        // queues up to five of its candidates with replace false, which leaves the signature and
        // registry untouched.
        val currentNode = VpnManager.findConnectedNode(nodeId) ?: return
        val normalizedGroup = GroupRegistry.normalizeGroup(currentNode.groupCode)
        if (GroupRegistry.getNodes(normalizedGroup).size >= 2) return
        val servers = currentNode.candidates.take(5)
        if (servers.isEmpty()) return
        startFlusher()
        scope.launch {
            enqueueGroup(
                group = normalizedGroup,
                servers = servers,
                reason = reason,
                replace = false
            )
        }
    }

    internal suspend fun enqueueGroup(
        group: String,
        servers: List<XrayProxyNode>,
        reason: String,
        replace: Boolean
    ) {
        mutex.withLock {
            var signatureChanged = false
            if (replace) {
                // The signature ignores order, so ids [b, a] and [a, b] both give "a|b" and a
                // reshuffled list counts as unchanged.
                val signature = servers.map { it.id }.sorted().joinToString("|")
                val unchanged = lastSignatures[group] == signature
                signatureChanged = !unchanged
                if (!unchanged) {
                    lastSignatures[group] = signature
                    GroupRegistry.retainNodes(group, servers.map { it.id }.toHashSet())
                }
            }
            // Overwrites any round still pending for the group, so only the newest list is probed.
            pendingGroups[group] = ProbeRound(group, servers, reason)
            // For example, a group enqueued twice has generation 2, so a drain that took its round
            // at 1 will not requeue the leftovers.
            val generation = (groupCounts[group] ?: 0L) + 1L
            groupCounts[group] = generation
            // Cancelling makes the job inactive at once, so the check just below launches a fresh
            // drain for the newly queued round.
            if (signatureChanged && group == currentGroup) {
                flushJob?.takeIf { it.isActive }?.cancel()
            }
            if (flushJob?.isActive != true) {
                flushJob = scope.launch {
                    drainPendingGroups()
                }
            }
        }
    }

    internal suspend fun scheduleFlush(group: String) {
        mutex.withLock {
            if (flushJob?.isActive != true && pendingGroups.isNotEmpty()) {
                flushJob = scope.launch {
                    drainPendingGroups()
                }
            }
        }
    }

    internal suspend fun drainPendingGroups() {
        // Holds this coroutine's own Job, compared with flushJob so that an ending drain never
        // clears a newer drain's reference.
        val job = coroutineContext[Job]
        while (true) {
            // Probing waits while a connection or switch is in progress and while the VPN is down.
            if (ConnectionStatus.isConnecting() || VpnSwitchStatus.isSwitching()) {
                delay(1000L)
                continue
            }
            if (!VpnStatus.isConnected()) {
                delay(5000L)
                continue
            }
            val nextGroup = mutex.withLock {
                // With nothing pending, the drain returns after dropping its job reference under
                // the lock, so a later enqueue sees no active drain and launches one.
                val entry = pendingGroups.entries.firstOrNull() ?: run {
                    if (flushJob === job) {
                        flushJob = null
                    }
                    currentGroup = null
                    return
                }
                pendingGroups.remove(entry.key)
                currentGroup = entry.key
                // The generation is read under the same lock as the removal, so any later enqueue
                // of this group makes it differ.
                val generation = groupCounts[entry.key] ?: 0L
                entry.value to generation
            }
            val round = nextGroup.first
            val startGeneration = nextGroup.second
            var successCount = 0
            var processed = 0
            try {
                for (node in round.nodes) {
                    if (ConnectionStatus.isConnecting() || VpnSwitchStatus.isSwitching() || !VpnStatus.isConnected()) {
                        // Requeue the nodes not yet probed unless the group was resubmitted meanwhile.
                        mutex.withLock {
                            if (!pendingGroups.containsKey(round.group)) {
                                val nowGeneration = groupCounts[round.group] ?: 0L
                                if (startGeneration == nowGeneration) {
                                    // processed counts the nodes already probed, so with 5 nodes
                                    // and 2 probed the last 3 are requeued.
                                    val remaining = round.nodes.drop(processed)
                                    pendingGroups[round.group] = ProbeRound(round.group, remaining, round.reason)
                                }
                            }
                        }
                        // The outer loop then waits out the connection state and can take the
                        // requeued round again.
                        break
                    }
                    processed++
                    val ping = probeNode(node)
                    // Every result is stored, failed or not, and only successes reach the group
                    // below.
                    ServerRegistry.putServer(ping)
                    val ip = ping.node.server.ipv4
                    if (ip.isNotBlank()) {
                        // Runs on ProbeReporter's own scope, so the drain does not wait for the
                        // report.
                        ProbeReporter.scope.launch {
                            ProbeReporter.reportIp(ip, ping)
                        }
                    }
                    if (!ping.isSuccess()) {
                        continue
                    }
                    // Each success updates the group at once with this node and its delay, rather
                    // than at the end of the round.
                    successCount++
                    GroupRegistry.updateNodes(
                        group = round.group,
                        results = listOf(node to ping.delayMillis)
                    )
                }
            } catch (e: CancellationException) {
                // NonCancellable lets the cleanup take the mutex although this coroutine is
                // cancelled, and the whole round, not just its remaining nodes, goes back unless
                // the group was resubmitted.
                withContext(NonCancellable) {
                    mutex.withLock {
                        if (!pendingGroups.containsKey(round.group) &&
                            startGeneration == (groupCounts[round.group] ?: 0L)
                        ) {
                            pendingGroups[round.group] = round
                        }
                        if (flushJob === job) {
                            flushJob = null
                        }
                        currentGroup = null
                    }
                }
                // The rethrow lets the cancellation still end the drain coroutine.
                throw e
            }
            // Clears currentGroup only if it still names this round's group, and the loop then
            // takes the next pending group.
            withContext(NonCancellable) {
                mutex.withLock {
                    if (currentGroup == round.group) {
                        currentGroup = null
                    }
                }
            }
        }
    }

    /**
     * Probes one node with a 6-second timeout, turning a missing result or any non-cancellation
     * exception into a failed PingResult that carries an error text.
     */
    private suspend fun probeNode(node: XrayProxyNode): PingResult {
        return try {
            val app = AppContextHolder.getApplication()
            val results = ProxyRuntime.probeNodes(
                application = app,
                nodes = listOf(node),
                timeoutSeconds = 6,
                mode = MeasureMode.PULL_RANDOM
            )
            val outcome = results.firstOrNull()?.second
            if (outcome == null) {
                PingResult(node, "probe_no_result")
            } else {
                PingResult(node, outcome.delayMillis, outcome.error, outcome.timing)
            }
        } catch (e: CancellationException) {
            // Cancellation is rethrown so that stopping the drain is not recorded as a probe
            // failure.
            throw e
        } catch (e: Throwable) {
            PingResult(node, e.message ?: "probe_failed")
        }
    }
}
