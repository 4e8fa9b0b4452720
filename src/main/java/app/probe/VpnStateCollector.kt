/*
 * Turns VPN states into probe flush scheduling. Stopped or Failed schedules a flush at once,
 * Starting or Stopping cancels an active flush job, and Started schedules a flush after a
 * two-second wait.
 */
package app.probe

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.sync.withLock

object VpnStateCollector : FlowCollector<XrayState> by FlowCollector({ state ->
    when (state.status) {
        ConnectionState.Stopped,
        ConnectionState.Failed -> NodeProbeScheduler.scheduleFlush("VPN 空闲")
        ConnectionState.Starting,
        ConnectionState.Stopping -> {
            // Only the read of flushJob holds the mutex; the cancel happens after it is released.
            val previous = NodeProbeScheduler.mutex.withLock {
                NodeProbeScheduler.flushJob
            }
            if (previous != null && previous.isActive) {
                previous.cancel()
            }
        }
        ConnectionState.Started -> {
            // While this delay runs, the collector is suspended and handles no further state.
            delay(2000)
            NodeProbeScheduler.scheduleFlush("VPN 已连接")
        }
    }
})
