package app.probe

import java.util.concurrent.atomic.AtomicInteger

/** Whether a hot switch of the running core's node is in progress (ServiceStatus.switchOutbound). */
object VpnSwitchStatus {
    private val active = AtomicInteger(0)

    fun isSwitching(): Boolean = active.get() > 0

    /** Runs [block] as a switch: [isSwitching] holds from its start until it ends or throws. */
    suspend fun <T> during(block: suspend () -> T): T {
        active.incrementAndGet()
        try {
            return block()
        } finally {
            active.decrementAndGet()
        }
    }
}
