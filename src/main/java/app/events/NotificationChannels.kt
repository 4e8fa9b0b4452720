package app.events

import android.app.NotificationChannelGroup
import android.app.NotificationManager
import android.os.Build
import android.os.VibrationEffect
import androidx.annotation.RequiresApi

/** Notification helpers for API 26 and above. */
object NotificationChannels {
    /** The short tap feedback: one 50 ms pulse at the default strength, as on older devices. */
    @JvmStatic
    @RequiresApi(Build.VERSION_CODES.O)
    fun createVibrationEffect(): VibrationEffect =
        VibrationEffect.createOneShot(50L, VibrationEffect.DEFAULT_AMPLITUDE)

    /** The group the app's alert channels join (ChannelConfigurer.configure sets it on each). */
    const val ALERTS_GROUP = "alerts"

    /** Registers the alerts channel group with [manager] unless it is there already. */
    @JvmStatic
    @RequiresApi(Build.VERSION_CODES.O)
    fun ensureChannelGroup(manager: NotificationManager) {
        if (manager.notificationChannelGroups.none { it.id == ALERTS_GROUP }) {
            manager.createNotificationChannelGroup(NotificationChannelGroup(ALERTS_GROUP, "Alerts"))
        }
    }
}
