package app.probe

/**
 * The telemetry windows of one VPN session. XrayVpnService starts it on the current node;
 * NodeSpeedMonitor feeds it one sample a second and a call on each node switch, both under
 * NodeSpeedMonitor.lock, and sends what [onSample] returns:
 * - [SpeedWindow] once per node, when its first [WINDOW_MS] have passed: success when data came
 *   down in them. A death snapshot taken earlier marks the window [reported], and it is not sent.
 * - [SwitchWindow] for a switch: success at the first data on the new node, failed when
 *   [WINDOW_MS] pass without any.
 * - [NetSuccess] once, at the session's first data, with the switches before it as retry.
 * - [NetAlive] every [ALIVE_MS] while the network is usable, with a running count.
 * Downloaded bytes are the published download speed over the time between the runtime's samples.
 */
class ProbeTracker(
    var nodeId: String,
    var host: String,
    var phaseStartMillis: Long
) {
    /** The current node's speed window has been reported (or is no longer to be). */
    @Volatile var reported = false

    /** KB downloaded on the current node. */
    var downKb: Long = 0
    private var downBytes = 0L

    private var lastTimestampMillis = 0L
    private var lastSessionMillis = 0L

    private var switchCount = 0
    private var switchStartMillis = 0L
    private var originHost: String? = null

    private var netSucceeded = false
    private var aliveCount = 0
    private var lastAliveMillis = phaseStartMillis

    /** A switch to [newNodeId] at [nowMillis]: opens a switch window and starts a new phase. */
    fun switchNode(nowMillis: Long, newNodeId: String, newHost: String) {
        if (newNodeId == nodeId && newHost == host) return
        switchCount++
        // A switch made while the previous one is still open keeps the first origin.
        if (originHost == null) originHost = host
        switchStartMillis = nowMillis
        nodeId = newNodeId
        host = newHost
        phaseStartMillis = nowMillis
        reported = false
        downBytes = 0L
        downKb = 0L
    }

    fun onSample(
        nowMillis: Long,
        sampleNodeId: String,
        sampleHost: String,
        timestampMillis: Long,
        sessionMillis: Long,
        networkUsable: Boolean
    ): List<NetResult> {
        if (sampleNodeId.isNotEmpty() && sampleNodeId != nodeId) switchNode(nowMillis, sampleNodeId, sampleHost)
        // A session that went back (the runtime restarted) or a first sample only sets the baseline.
        val intervalMillis = if (lastTimestampMillis > 0L && sessionMillis >= lastSessionMillis) {
            (timestampMillis - lastTimestampMillis).coerceAtLeast(0L)
        } else {
            0L
        }
        lastTimestampMillis = timestampMillis
        lastSessionMillis = sessionMillis
        val sampleBytes = NodeSpeedMonitor.resultFlow.value.download * intervalMillis / 1000L
        downBytes += sampleBytes
        downKb = downBytes / 1024L

        val commands = ArrayList<NetResult>(2)
        if (sampleBytes > 0L && !netSucceeded) {
            netSucceeded = true
            commands.add(NetSuccess(host, switchCount))
        }
        val origin = originHost
        if (origin != null) {
            val elapsed = nowMillis - switchStartMillis
            if (sampleBytes > 0L || elapsed >= WINDOW_MS) {
                commands.add(SwitchWindow(sampleBytes > 0L, elapsed / 1000L, origin, host, downKb, switchCount))
                originHost = null
            }
        }
        if (!reported && nowMillis - phaseStartMillis >= WINDOW_MS) {
            reported = true
            commands.add(SpeedWindow(downBytes > 0L, host, downKb))
        }
        if (networkUsable && nowMillis - lastAliveMillis >= ALIVE_MS) {
            lastAliveMillis = nowMillis
            aliveCount++
            commands.add(NetAlive(host, aliveCount, downKb))
        }
        return commands
    }

    companion object {
        const val WINDOW_MS = 30_000L
        const val ALIVE_MS = 300_000L
    }
}
