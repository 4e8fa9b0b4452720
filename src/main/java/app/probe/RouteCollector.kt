package app.probe

import app.premium.StateCollector
import com.pack.deeply.words.xray.XrayVpnService
import kotlinx.coroutines.CoroutineScope

class RouteCollector(val service: XrayVpnService) {

    /** Collects the speed monitor's results for as long as the scope lives; never returns. */
    suspend fun collect(scope: CoroutineScope): Nothing {
        // Each result goes to a StateCollector bound to this scope and service; only cancellation
        // ends this.
        NodeSpeedMonitor.resultFlow.collect(StateCollector(scope, service))
    }
}
