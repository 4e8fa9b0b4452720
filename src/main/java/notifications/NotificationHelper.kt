/*
 * Wraps NotificationManagerCompat for one context: it reports whether the user allows
 * notifications, and it posts under an id, where a repeated id replaces the earlier notification.
 */
package notifications

import android.annotation.SuppressLint
import android.app.Notification
import android.content.Context
import androidx.core.app.NotificationManagerCompat

/** Posts the app's notifications; callers check the permission first. */
class NotificationHelper(context: Context) {
    private val manager = NotificationManagerCompat.from(context)

    fun areNotificationsEnabled(): Boolean = manager.areNotificationsEnabled()

    @SuppressLint("MissingPermission")
    fun notify(notification: Notification, id: Int) {
        manager.notify(id, notification)
    }
}
