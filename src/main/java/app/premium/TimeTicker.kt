/*
 * Counts connected time: while the service runs, each second adds 1000 to PremiumUtils.tickState,
 * and it stops after the first tick that finds the service stopped.
 */
package app.premium

import app.probe.ServiceStatus

import kotlinx.coroutines.delay

internal class TimeTicker {
    suspend operator fun invoke() {
        if (!ServiceStatus.isStarted()) return

        while (true) {
            delay(1000L)
            val next = PremiumUtils.getTickMillis() + 1000
            PremiumUtils.tickState.longValue = next
            if (!ServiceStatus.isStarted()) break
        }
    }
}
