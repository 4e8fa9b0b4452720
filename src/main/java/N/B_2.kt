package N

import android.annotation.SuppressLint
import android.app.Notification
import android.content.Context
import androidx.core.app.NotificationManagerCompat

/** Posts notifications for [context]. */
class B_2(private val context: Context) {
    /** Shows [notification] under [id], replacing one shown under the same id. */
    @SuppressLint("MissingPermission")
    fun b(notification: Notification, id: Int) {
        NotificationManagerCompat.from(context).notify(id, notification)
    }
}
