package N

import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import androidx.core.app.NotificationCompat

/**
 * A notification's builder for channel [channelId]: the small icon goes in [w], the title in
 * [e], the text in [f], the tap's intent in [g], the priority in [j]; [b] builds it.
 */
class w_2(private val context: Context, private val channelId: String) {
    @JvmField val w = Notification()
    @JvmField var e: CharSequence? = null
    @JvmField var f: CharSequence? = null
    @JvmField var g: PendingIntent? = null
    @JvmField var j = 0

    /** Sets or clears the notification [flag]. */
    fun d(flag: Int, value: Boolean) {
        w.flags = if (value) w.flags or flag else w.flags and flag.inv()
    }

    fun b(): Notification {
        val notification = NotificationCompat.Builder(context, channelId)
            .setSmallIcon(w.icon)
            .setContentTitle(e)
            .setContentText(f)
            .setContentIntent(g)
            .setPriority(j)
            .build()
        notification.flags = notification.flags or w.flags
        return notification
    }

    companion object {
        /** Text for a notification, cut to the 5120 characters a notification keeps. */
        @JvmStatic
        fun c(text: CharSequence?): CharSequence? =
            if (text != null && text.length > 5120) text.subSequence(0, 5120) else text
    }
}
