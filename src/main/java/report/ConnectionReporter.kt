/*
 * Logs each node switch as a "node_switch" analytics event carrying both hosts, the reason, the
 * tag, seconds since the connection started and the running switch count. The count is
 * process-wide and only returns to zero when reset is called, so reset belongs at each new
 * connection.
 */
package report

import android.os.Bundle
import analytics.Analytics

/** Reports the node switches of one connection; [reset] starts a new connection's count. */
object ConnectionReporter {
    @Volatile
    private var switches = 0

    fun reset() {
        switches = 0
    }

    fun reportSwitch(fromHost: String, toHost: String, reason: String, tag: String, startedAt: Long) {
        switches++
        val elapsedSeconds = if (startedAt > 0L) (System.currentTimeMillis() - startedAt).coerceAtLeast(0L) / 1000 else 0L
        Analytics.logEvent(
            "node_switch",
            Bundle().apply {
                putString("from_host", fromHost)
                putString("to_host", toHost)
                putString("reason", reason)
                putString("tag", tag)
                // A startedAt of 0 or below gives 0, and a negative difference is clamped to 0;
                // 2500 ms elapsed gives 2.
                putLong("elapsed_s", elapsedSeconds)
                putInt("count", switches)
            }
        )
    }
}
