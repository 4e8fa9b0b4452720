/*
 * Polls while the service runs, checking immediately and then every five minutes. It stops the VPN
 * once the VIP expiry is at or before NTP-corrected now on a server with non-zero sType. A server
 * whose country contains the 4K type string is spared while freePremiumHubTime is not 0.
 */
package app.premium

import app.async.AppPrefs
import app.async.ServerState
import prefs.PrefsReader
import app.probe.ServiceStatus
import app.probe.VpnManager

import kotlinx.coroutines.delay

internal class VipExpiryWatcher {
    suspend operator fun invoke() {

        while (ServiceStatus.isStarted()) {
            val server = ServerState.emptyServer
            val startTime1 = System.currentTimeMillis() + AppPrefs.getNtpOffsetMs()
            val expirationTime = PrefsReader.readLong(0L, com.bumptech.glide.e_2.i(), "vip_expiration_time")
            if (expirationTime <= startTime1 && server.sType != 0) {
                if (!ServerState.emptyServer.country.lowercase()
                        .contains("pornhub ultra hd (4k)") || AppPrefs.freePremiumHubTime == 0L) {
                    VpnManager.stopVpnService(1, "vip_expired_on_vip_node")
                    break
                }
            }
            delay(5 * 60 * 1000L)
        }
    }
}
