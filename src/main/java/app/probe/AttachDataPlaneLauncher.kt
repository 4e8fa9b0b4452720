/*
 * Attaches a data plane for the given service under ProxyRuntime.lock, on the IO dispatcher. It
 * moves the platform bridge to the service and builds a GsdkHevDataPlane for it. The new data
 * plane is handed to the data-plane bridge at once only if no current runner is alive; otherwise
 * it waits in ProxyRuntime's pending fields. ProxyRuntime.initializeGsdk runs before the lock is
 * taken.
 */
package app.probe

import app.vpn.engine.ProxyRuntime
import com.pack.deeply.words.xray.XrayVpnService
import gsdk.android.GsdkHevDataPlane
import java.lang.ref.WeakReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AttachDataPlaneLauncher(private val service: XrayVpnService) {

    suspend operator fun invoke() = withContext(Dispatchers.IO) {
        ProxyRuntime.initializeGsdk(service)
        synchronized(ProxyRuntime.lock) {
            val currentService = ProxyRuntime.platformServiceRef?.get()
            // The check is by identity, so calling again with the service already attached changes
            // nothing.
            if (currentService === service) return@synchronized

            // The previous service, if still reachable, is detached before the new one is
            // attached.
            ProxyRuntime.platformServiceRef?.get()?.let { ProxyRuntime.platformBridge.detach(it) }
            val dataPlane = GsdkHevDataPlane(service)
            ProxyRuntime.platformServiceRef = WeakReference(service)
            ProxyRuntime.platformBridge.attach(service, dataPlane)

            val currentRunner = ProxyRuntime.dataPlaneBridge.current()
            // A data plane whose state cannot be queried counts as running.
            val alive = currentRunner != null && runCatching {
                currentRunner.platformDataPlaneIsRunning("tun-main")
            }.getOrDefault(true)

            // While the current data plane still runs, the new one is kept as pending.
            if (alive) {
                ProxyRuntime.pendingDataPlane = dataPlane
                ProxyRuntime.pendingServiceRef = WeakReference(service)
            } else {
                ProxyRuntime.dataPlaneBridge.attach(dataPlane)
                ProxyRuntime.dataPlaneServiceRef = WeakReference(service)
                // A direct attach drops any data plane stashed as pending by an earlier call.
                ProxyRuntime.pendingDataPlane = null
                ProxyRuntime.pendingServiceRef = null
            }
        }
    }
}
