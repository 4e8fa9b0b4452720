package app.probe

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.sync.withLock

object VpnStateCollector : FlowCollector<XrayState> by FlowCollector({ state ->
    when (state.status) {
        XrayState.Status.DISCONNECTED,
        XrayState.Status.FAILED -> NodeProbeScheduler.scheduleFlush("VPN 空闲")
        XrayState.Status.CONNECTING,
        XrayState.Status.DISCONNECTING -> {
            // A transition cancels any flush job still active; the job is read under the scheduler
            // mutex but cancelled outside it.
            val previous = NodeProbeScheduler.mutex.withLock {
                NodeProbeScheduler.flushJob
            }
            if (previous != null && previous.isActive) {
                previous.cancel()
            }
        }
        XrayState.Status.CONNECTED -> {
            // Waits 2000 ms after connecting before scheduling a flush.
            delay(2000)
            NodeProbeScheduler.scheduleFlush("VPN 已连接")
        }
    }
})
