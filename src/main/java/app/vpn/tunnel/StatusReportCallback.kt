package app.vpn.tunnel

import android.os.Bundle
import com.pack.deeply.words.xray.XrayVpnService

/** Fills the byedpi status report: whether its runtime started, on which port, and from where. */
class StatusReportCallback(
    private val started: Boolean,
    private val port: Int,
    private val service: XrayVpnService?,
) : (Bundle) -> Any? {
    override fun invoke(bundle: Bundle): Any? {
        bundle.putInt("status", if (started) 1 else 0)
        bundle.putInt("port", port)
        // Started from the VPN service's own start, or on the app's behalf.
        bundle.putInt("from_vpn", if (service != null) 1 else 0)
        return null
    }
}
