package vpn

import android.util.Log

/** Writes the service's node history to the log when a connection ends. */
object ServiceTrace {
    fun flush() {
        NodeHistory.drain().forEach { Log.i("XrayVpnService", it) }
    }
}
