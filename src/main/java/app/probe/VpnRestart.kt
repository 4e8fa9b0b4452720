package app.probe

import com.pack.deeply.words.xray.XrayVpnService

/** 让 service 以重启 VPN 的方式执行 failover。 */
class VpnRestart(
    private val service: XrayVpnService,
    val tag: String,
    val reason: String,
) {
    suspend operator fun invoke() {
        // Delegates with markFailed set; tag and reason pass through unchanged.
        service.failoverLocked(tag, reason, markFailed = true)
    }
}
