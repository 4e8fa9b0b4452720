/*
 * Reads the preferred physical network into a NetworkSnapshot and passes it to NetworkChangeAction
 * on the main dispatcher. The snapshot holds the connection type, Wi-Fi info and which IP families
 * are available. If the proxy runtime is running, the runtime and, when it is running, the data
 * plane are told about the change before that main-thread step.
 */
package app.locale

import android.net.NetworkCapabilities
import app.connectivity.AppUtils
import analytics.AnalyticsHelper
import app.vpn.engine.ProxyRuntime
import gsdk.Gsdk
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import org.json.JSONObject

internal class NetworkStateRefresher(
    private val skipDelay: Boolean,
    private val forceRevalidate: Boolean,
) {
    suspend fun refresh() {
        // Without skipDelay, the read waits 2000 ms; if the coroutine is cancelled during the
        // wait, it stops here and no state is touched.
        if (!skipDelay) {
            delay(2000)
        }

        // Without a connectivity manager, nothing is read and the listener is not called.
        val manager = NetworkState.connectivityManager ?: return

        val snapshot = try {
            val candidateNetworks = manager.allNetworks.mapNotNull { network ->
                val capabilities = manager.getNetworkCapabilities(network) ?: return@mapNotNull null
                // A network is dropped if its capabilities are null, if it has VPN transport, if
                // it has none of Wi-Fi, cellular or Ethernet transport, or if it lacks internet
                // capability.
                if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN) ||
                    (!capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) &&
                        !capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) &&
                        !capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) ||
                    !capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                ) {
                    return@mapNotNull null
                }
                network to capabilities
            }
            val active = manager.activeNetwork
            // Preference order: the active network if it passed the filter, then the first Wi-Fi,
            // then the first cellular, then any remaining candidate. For example, if the active
            // network is a VPN it was filtered out, so with Wi-Fi and cellular present, Wi-Fi is
            // chosen.
            val selected = candidateNetworks.firstOrNull { (network, _) ->
                network == active
            } ?: candidateNetworks.firstOrNull { (_, capabilities) ->
                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
            } ?: candidateNetworks.firstOrNull { (_, capabilities) ->
                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
            } ?: candidateNetworks.firstOrNull()
            if (selected == null) {
                // With no candidate, the code builds a NONE snapshot instead of returning, so the
                // change action still stores and reports the loss.
                NetworkSnapshot(
                    type = ConnectionMode.NONE,
                    wifiInfo = null,
                    ipv4Available = false,
                    ipv6Available = false,
                )
            } else {
                val (selectedNetwork, selectedCapabilities) = selected
                // Wi-Fi is checked first, so a network with both Wi-Fi and cellular transport
                // counts as WIFI; Ethernet falls through to OTHER.
                val type = when {
                    selectedCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> ConnectionMode.WIFI
                    selectedCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> ConnectionMode.CELLULAR
                    else -> ConnectionMode.OTHER
                }
                val wifiInfo = if (type == ConnectionMode.WIFI) {
                    AppUtils.getWifiInfo(NetworkState.appContext)
                } else {
                    null
                }
                // The address byte length decides the family: 4 bytes means IPv4 and 16 means
                // IPv6. Missing link properties leave both false.
                val addresses = manager.getLinkProperties(selectedNetwork)?.linkAddresses.orEmpty()
                NetworkSnapshot(
                    type = type,
                    wifiInfo = wifiInfo,
                    ipv4Available = addresses.any { it.address.address.size == 4 },
                    ipv6Available = addresses.any { it.address.address.size == 16 },
                )
            }
        } catch (e: RuntimeException) {
            // A RuntimeException while querying ends the refresh with no state change and no
            // notification.
            null
        } ?: return

        if (ProxyRuntime.running) {
            // 先使旧物理网络失效，再通知运行时和数据面更新网络。
            ProxyRuntime.platformBridge.invalidatePhysicalNetwork()
            // runCatching swallows failures from the Gsdk calls, so the main-thread action still
            // runs.
            runCatching {
                val runtimeAck = Gsdk.runtimeUpdateNetwork(
                    JSONObject()
                        .put("schemaVersion", 1)
                        .put("reason", "physical-network-changed")
                        .toString(),
                )
                AnalyticsHelper.formatAndLog("更新 runtime 网络", runtimeAck).length
                if (Gsdk.dataPlaneIsRunning()) {
                    val ack = Gsdk.dataPlaneUpdateNetwork(
                        JSONObject()
                            .put("schemaVersion", 1)
                            .put("ipv4Available", snapshot.ipv4Available)
                            .put("ipv6Available", snapshot.ipv6Available)
                            .toString(),
                    )
                    AnalyticsHelper.log("更新数据面网络", ack)
                }
            }
        }

        // NetworkChangeAction runs on the main dispatcher; with immediate, it runs inline when the
        // caller is already on the main thread.
        withContext(Dispatchers.Main.immediate) {
            NetworkChangeAction(
                snapshot = snapshot,
                forceRevalidate = forceRevalidate,
            ).execute()
        }
    }
}
