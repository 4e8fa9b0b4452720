package app.vip

import android.app.NotificationChannel
import android.app.NotificationManager
import android.os.Build
import androidx.annotation.RequiresApi

/**
 * The app's three alert channels (the unsecure Wi-Fi alert, the free-session disconnect alert and
 * the high-priority push messages), looked up, created and set up under one name; each is picked
 * by its channel id.
 */
@RequiresApi(Build.VERSION_CODES.O)
object ChannelConfigurer {
    private val names = mapOf(
        "security_alerts" to "Security alerts",
        "disconnect_alerts" to "Connection alerts",
        "fcm_push_messages_high" to "Messages"
    )

    /** The channel already registered under id, or null before it is created. */
    @JvmStatic
    fun findChannel(manager: NotificationManager, id: String): NotificationChannel? =
        manager.getNotificationChannel(id)

    /** A new high-importance channel for id; the builders post with high priority. */
    @JvmStatic
    fun createChannel(id: String): NotificationChannel =
        NotificationChannel(id, names[id] ?: id, NotificationManager.IMPORTANCE_HIGH)

    /** Alerts vibrate, badge the launcher icon and join the alerts group. */
    @JvmStatic
    fun configure(channel: NotificationChannel) {
        channel.enableVibration(true)
        channel.setShowBadge(true)
        channel.group = app.events.NotificationChannels.ALERTS_GROUP
    }
}
