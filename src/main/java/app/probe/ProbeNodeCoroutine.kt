/*
 * Measures one node's delay through ProxyRuntime and turns every outcome except coroutine
 * cancellation into a PingResult for the caller.
 */
package app.probe

import android.content.Context
import app.vpn.engine.MeasureMode
import app.vpn.engine.ProxyRuntime
import kotlin.coroutines.cancellation.CancellationException

internal suspend fun probeNode(context: Context, node: XrayProxyNode): PingResult {
    // Any exception except cancellation becomes a failed result with delay 9999; cancellation is rethrown.
    return runCatching {
        val outcome = ProxyRuntime.probeCurrentNode(
            context,
            node,
            5,
            MeasureMode.PULL_RANDOM
        )
        // Delay and error are copied as returned, so a result carrying an error fails isSuccess
        // even if its delay is in range.
        PingResult(
            node = node,
            delayMillis = outcome.delayMillis,
            error = outcome.error,
            timing = outcome.timing
        )
    }.getOrElse { error ->
        if (error is CancellationException) throw error
        // Rethrowing cancellation above keeps a cancelled caller from continuing with a result;
        // here a null exception message becomes probe_failed.
        PingResult(
            node = node,
            delayMillis = 9999,
            error = error.message ?: "probe_failed",
            timing = null
        )
    }
}
