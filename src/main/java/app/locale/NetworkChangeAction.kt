/*
 * Compares a new network snapshot with the connection type and Wi-Fi info last stored in
 * NetworkState, then stores the new values. If either value differs and the proxy runtime is
 * active, it asks the VPN service to revalidate. It then reports the snapshot to the shared
 * listener.
 */
package app.locale

import android.content.Intent
import app.probe.VpnManager
import app.vpn.engine.ProxyRuntime
import app.work.AppContextHolder
import com.pack.deeply.words.xray.XrayVpnService

internal class NetworkChangeAction(
    private val snapshot: NetworkSnapshot,
    private val forceRevalidate: Boolean,
) {
    fun execute() {
        val connectionMode = snapshot.type
        val wifiInfo = snapshot.wifiInfo
        val modeChanged = connectionMode != NetworkState.lastConnectionMode
        val wifiChanged = wifiInfo != NetworkState.lastWifiInfo
        // A forced call still stores the state and notifies the listener, but it sends the
        // revalidate request only when something actually changed.
        if (!forceRevalidate && !modeChanged && !wifiChanged) {
            return
        }

        NetworkState.lastConnectionMode = connectionMode
        NetworkState.lastWifiInfo = wifiInfo
        if (modeChanged || wifiChanged) {
            // No revalidate intent is sent unless the proxy runtime reports active.
            if (ProxyRuntime.xrayActive) {
                val appContext = AppContextHolder.getApplication()
                VpnManager.tryStartService(
                    appContext,
                    Intent(appContext, XrayVpnService::class.java)
                        .setAction("com.pack.deeply.words.xray.action.REVALIDATE")
                        .putExtra("com.pack.deeply.words.xray.extra.FAILOVER_REASON", "physical_network_changed"),
                )
            }
        }
        NetworkState.listener?.invoke(connectionMode, wifiInfo)
    }
}
