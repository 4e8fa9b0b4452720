/*
 * Runs a once-per-second loop that reads cumulative traffic counters from ProxyRuntime and turns
 * the byte deltas into per-second download and upload speeds published through speedFlow. Each
 * sample is then handed to the current ProbeTracker, which answers with commands. Each command
 * becomes a telemetry event built by a bundler, registered on a fresh NetworkProbe and flushed.
 * State shared with stopSampling, currentSnapshot and updateNodeHost is read and written under
 * lock. The generation value ties a loop to one run: stopSampling bumps it, and a loop whose
 * activeGeneration no longer matches stops publishing and returns.
 */
package app.probe

import android.os.SystemClock
import app.async.AppPrefs
import app.async.ServerState
import app.billing.NetAliveBundler
import app.billing.NetSuccessBundler
import app.billing.NetworkProbe
import app.billing.SpeedEventBundler
import app.billing.SwitchEventBundler
import app.vpn.engine.ProxyRuntime
import com.bumptech.glide.e_2
import kotlinx.coroutines.Job
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * 节点速度监控器 — 单例
 *
 * 速度采样与遥测上报逻辑。
 */
object NodeSpeedMonitor {

    // ====== 状态 ======

    internal val resultFlow = MutableStateFlow(SpeedSnapshot())
    /**
     * Read-only view for observers; every write goes to resultFlow inside the lock.
     */
    val speedFlow: StateFlow<SpeedSnapshot> = resultFlow
    var sampleTimer: Job? = null

    /**
     * Incremented by stopSampling; a running loop compares it with the value it was started with
     * before each write.
     */
    @Volatile var generation = 0
    internal val lock = Any()

    @Volatile var peakDownloadSpeed: Long = 0
    @Volatile var peakUploadSpeed: Long = 0
    @Volatile var totalTransferred: Long = 0
    @Volatile var lastSampleTime: Long = 0

    /**
     * While this is null, samples produce no commands and updateNodeHost does nothing.
     */
    var tracker: ProbeTracker? = null

    // ====== 公开 API ======

    /**
     * 停止采样、清零速度、清空统计缓存
     *
     * generation++ 使旧实例的循环退出。
     */
    fun stopSampling() {
        // Bumping generation before cancelling means a loop still mid-iteration sees the mismatch
        // at its next check. It then neither publishes a speed nor emits events.
        synchronized(lock) {
            generation++
            sampleTimer?.cancel()
            sampleTimer = null
            resultFlow.value = SpeedSnapshot()
            tracker = null
        }
    }

    /** 返回当前运行快照，并将 tracker 标记为已上报 */
    fun currentSnapshot(): RuntimeDeathSnapshot {
        // Marks the tracker reported before reading it. Elapsed time is whole seconds since the
        // phase start, clamped at zero: a start 5,500 ms ago gives 5, and a wall clock moved
        // backwards gives 0. Without a tracker, both counters are zero.
        return synchronized(lock) {
            tracker?.reported = true
            val phaseStartMillis = tracker?.phaseStartMillis
            RuntimeDeathSnapshot(
                host = ServerState.emptyServer.host,
                downKb = tracker?.downKb ?: 0,
                elapsedSeconds = if (phaseStartMillis != null) {
                    (System.currentTimeMillis() - phaseStartMillis).coerceAtLeast(0L) / 1000
                } else {
                    0L
                }
            )
        }
    }

    /**
     * Falls back to the empty server's host when the node is not found or no candidate has that
     * id.
     */
    internal fun getNodeHost(nodeId: String): String {
        return VpnManager.findConnectedNode(nodeId)
            ?.candidates
            ?.firstOrNull { it.id == nodeId }
            ?.server
            ?.host
            ?: ServerState.emptyServer.host
    }

    /** 节点切换时更新 tracker 的 switchContext */
    fun updateNodeHost(nodeId: String, host: String) {
        synchronized(lock) {
            tracker?.switchNode(System.currentTimeMillis(), nodeId, host)
        }
    }

    // ====== 采样 ======

    /** 1Hz 采样循环 */
    suspend fun sampleSpeedLoop(activeGeneration: Int) {
        // A value of -1 marks no baseline yet, so the first reading only sets the baseline and
        // reports zero speed.
        var lastDownlink = -1L
        var lastUplink = -1L
        var lastSampleAt = 0L

        // Continues until the coroutine's Job is cancelled; with no Job in the context the check
        // is never false.
        while (currentCoroutineContext()[Job]?.isActive != false) {
            delay(1000L)

            // Any error while reading the counters is handled like an absent snapshot.
            val snapshot = try {
                ProxyRuntime.readTrafficSnapshot()
            } catch (_: Throwable) {
                null
            }

            // Resetting the baseline keeps the next reading from being measured across the gap.
            // The published speed is cleared only if this loop is still current.
            if (snapshot == null) {
                synchronized(lock) {
                    if (generation == activeGeneration) resultFlow.value = SpeedSnapshot()
                    lastDownlink = -1L
                    lastUplink = -1L
                    lastSampleAt = 0L
                }
                continue
            }

            val downlinkBytes = snapshot.totalDownlinkBytes
            val uplinkBytes = snapshot.totalUplinkBytes
            val nowElapsed = SystemClock.elapsedRealtime()
            // The 1 ms floor keeps the division below from dividing by zero when two samples share
            // a timestamp.
            val elapsedMillis = if (lastSampleAt > 0L) {
                (nowElapsed - lastSampleAt).coerceAtLeast(1L)
            } else {
                0L
            }

            // Bytes per second come from the counter delta: 1,000,000 then 1,512,000 bytes over
            // 1,024 ms gives 512,000 × 1000 / 1024 = 500,000. A counter that went down reports 0
            // instead of a negative speed.
            val downSpeed = if (lastDownlink >= 0L && downlinkBytes >= lastDownlink && elapsedMillis > 0L) {
                ((downlinkBytes - lastDownlink) * 1000L) / elapsedMillis
            } else {
                0L
            }
            val upSpeed = if (lastUplink >= 0L && uplinkBytes >= lastUplink && elapsedMillis > 0L) {
                ((uplinkBytes - lastUplink) * 1000L) / elapsedMillis
            } else {
                0L
            }
            val upProgressBytes = if (lastUplink >= 0L && uplinkBytes >= lastUplink && elapsedMillis > 0L) {
                uplinkBytes - lastUplink
            } else {
                0L
            }

            val speedSnapshot = SpeedSnapshot(downSpeed, upSpeed)
            synchronized(lock) {
                // A loop from an older generation skips every update in this block.
                if (generation != activeGeneration) return@synchronized
                resultFlow.value = speedSnapshot
                if (downSpeed > peakDownloadSpeed) peakDownloadSpeed = downSpeed
                if (upSpeed > peakUploadSpeed) peakUploadSpeed = upSpeed
                totalTransferred += upProgressBytes
                lastSampleTime = snapshot.timestampMillis
            }

            val generationChanged = synchronized(lock) { generation != activeGeneration }
            if (generationChanged) return
            val nodeId = ProxyRuntime.activeNodeId

            // The return inside synchronized exits sampleSpeedLoop itself, ending a loop whose
            // generation changed. The tracker call runs under the lock, while the commands it
            // returns are dispatched after the lock is released.
            val commands = synchronized(lock) {
                if (generation != activeGeneration) return
                tracker?.onSample(
                    System.currentTimeMillis(),
                    nodeId,
                    getNodeHost(nodeId),
                    snapshot.timestampMillis,
                    snapshot.sessionMillis,
                    NetworkUtils.hasUsableNetwork()
                ) ?: emptyList()
            }
            // Each command is sent as its own event on a new NetworkProbe; runCatching keeps a
            // failed report from ending the loop.
            commands.forEach { command ->
                when (command) {
                    is SpeedWindow -> {
                        val eventName = if (command.success) "speed_success" else "speed_failed"
                        // When the locale gives no country, the stored country code is used
                        // instead.
                        var country = GeoInfo.fromLocale().value
                        if (country.isBlank()) country = AppPrefs.countryCode()
                        runCatching {
                            val probe = NetworkProbe()
                            probe.register(
                                eventName,
                                SpeedEventBundler(
                                    GeoInfo.fromLocale(),
                                    GeoInfo.resolve(),
                                    GeoInfo.fromDevice(),
                                    country,
                                    command.host,
                                    command.downKb
                                )
                            )
                            probe.flushLogs()
                        }
                    }
                    is SwitchWindow -> {
                        val eventName = if (command.success) "switch_success" else "switch_failed"
                        runCatching {
                            val probe = NetworkProbe()
                            probe.register(
                                eventName,
                                SwitchEventBundler(
                                    GeoInfo.fromLocale(),
                                    GeoInfo.resolve(),
                                    GeoInfo.fromDevice(),
                                    command.elapsedSeconds,
                                    command.originHost,
                                    command.host,
                                    command.downKb,
                                    command.count
                                )
                            )
                            probe.flushLogs()
                        }
                    }
                    is NetSuccess -> {
                        // 记录曾成功联网
                        e_2.i().f("record_net_success", true)
                        var country = GeoInfo.fromLocale().value
                        if (country.isBlank()) country = AppPrefs.countryCode()
                        runCatching {
                            val probe = NetworkProbe()
                            probe.register(
                                "net_success",
                                NetSuccessBundler(
                                    GeoInfo.fromLocale(),
                                    GeoInfo.resolve(),
                                    GeoInfo.fromDevice(),
                                    country,
                                    command.host,
                                    command.retry
                                )
                            )
                            probe.flushLogs()
                        }
                    }
                    is NetAlive -> {
                        runCatching {
                            val probe = NetworkProbe()
                            probe.register(
                                "net_alive",
                                NetAliveBundler(
                                    GeoInfo.fromLocale(),
                                    GeoInfo.resolve(),
                                    GeoInfo.fromDevice(),
                                    command.host,
                                    command.count,
                                    command.downKb
                                )
                            )
                            probe.flushLogs()
                        }
                    }
                }
            }

            // The baseline moves forward only after a full iteration, so the next delta starts
            // from these counters.
            lastDownlink = downlinkBytes
            lastUplink = uplinkBytes
            lastSampleAt = nowElapsed
        }
    }

}
