/*
 * Fills a Bundle with the details of a failed connection: status, port, the state as vpn_active,
 * and the error message, or "unknown" without one.
 */
package app.network

import android.os.Bundle
import java.io.IOException

class ConnectFailEvent(private val port: Int, private val state: Int, private val error: IOException?) :
    Function1<Bundle, Unit> {
    override fun invoke(bundle: Bundle) {
        bundle.putString("status", "connect_fail")
        bundle.putInt("port", port)
        bundle.putInt("vpn_active", state)
        bundle.putString("fail_reason", error?.message ?: "unknown")
    }
}
