package receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.SystemClock
import app.probe.ServiceStatus
import analytics.Analytics

/**
 * Registered by the VPN service while connected: when the screen comes on, a heartbeat is
 * reported, at most one every [minIntervalMinutes] minutes.
 */
class ScreenOnReceiver(private val context: Context, private val minIntervalMinutes: Int) : BroadcastReceiver() {
    private var lastHeartbeatAt = 0L

    override fun onReceive(context: Context?, intent: Intent?) {
        if (intent?.action != Intent.ACTION_SCREEN_ON || !ServiceStatus.isStarted()) return
        val now = SystemClock.elapsedRealtime()
        if (lastHeartbeatAt != 0L && now - lastHeartbeatAt < minIntervalMinutes * 60_000L) return
        lastHeartbeatAt = now
        Analytics.logEvent("heartbeat", null)
    }
}
