/*
 * Gathers a notification's parts and turns them into a platform Notification through
 * NotificationCompat. From notification, only the icon and the auto-cancel and ongoing bits are
 * read back. The title, text, intent, priority and an optional style come from the fields.
 */
package notifications

import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import androidx.core.app.NotificationCompat

/**
 * A notification being put together: the small icon goes on [notification], flags through
 * [setFlag]; [build] makes it with NotificationCompat on the given channel.
 */
class NotificationBuilder(private val context: Context, private val channelId: String) {
    val notification = Notification()
    var contentTitle: CharSequence? = null
    var contentText: CharSequence? = null
    var contentIntent: PendingIntent? = null
    var priority: Int = NotificationCompat.PRIORITY_DEFAULT
    private var style: NotificationStyle? = null

    fun setStyle(style: NotificationStyle) {
        this.style = style
    }

    fun setFlag(flag: Int, on: Boolean) {
        // Sets or clears one bit and keeps the rest. With flags 18 (ongoing 2 plus auto-cancel
        // 16), setFlag(16, false) leaves 2.
        notification.flags = if (on) notification.flags or flag else notification.flags and flag.inv()
    }

    fun build(): Notification {
        val builder = NotificationCompat.Builder(context, channelId)
            .setSmallIcon(notification.icon)
            .setContentTitle(contentTitle)
            .setContentText(contentText)
            .setContentIntent(contentIntent)
            .setPriority(priority)
            .setAutoCancel(notification.flags and Notification.FLAG_AUTO_CANCEL != 0)
            .setOngoing(notification.flags and Notification.FLAG_ONGOING_EVENT != 0)
        // A set style is always drawn as big text, whatever its kind, with bigText as the expanded
        // text.
        style?.let { builder.setStyle(NotificationCompat.BigTextStyle().bigText(it.bigText)) }
        return builder.build()
    }

    companion object {
        /**
         * 5 * 1024 = 5120: a 6000-character text keeps its first 5120, a 5120-character one is
         * kept whole, and null comes back null.
         */
        private const val MAX_TEXT_LENGTH = 5 * 1024

        /** Cuts text longer than 5120 characters, as the platform does. */
        fun limitText(text: CharSequence?): CharSequence? =
            if (text != null && text.length > MAX_TEXT_LENGTH) text.subSequence(0, MAX_TEXT_LENGTH) else text
    }
}
