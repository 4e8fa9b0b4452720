package app.probe

import analytics.Analytics
import android.os.Bundle

/** The VPN's own analytics events (connect, heartbeat, node switches). */
object Telemetry {
    fun logEvent(name: String, params: Bundle? = null) {
        runCatching { Analytics.logEvent(name, params) }
    }
}
