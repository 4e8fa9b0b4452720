/*
 * Stores a fetched notification list. It replaces the shared in-memory cache under that cache's
 * lock, then writes the raw JSON to shared preferences and stamps the sync time. Finally it
 * recounts unread items and calls onDone, if one was given.
 */
package app.telsalia

import android.content.Context
import android.content.ContextWrapper
import androidx.core.content.edit

class SaveNotificationsJob(
    private val context: ContextWrapper,
    private val onDone: (() -> Unit)?,
    private val items: ArrayList<NotificationItem>,
    private val json: String
) {
    fun run() {
        val cache = NotificationCache.cachedItems
        // Locking the list means readers that synchronize on it never see it half replaced.
        synchronized(cache) {
            cache.apply {
                clear()
                addAll(items)
            }
        }
        val prefs = context.getSharedPreferences(NotificationCache.getPrefsName(), Context.MODE_PRIVATE)
        prefs.edit {
            putString("notification_cache_json", json)
        }
        NotificationCache.lastSyncTime = System.currentTimeMillis()
        NotificationCache.refreshUnreadCount(context)
        onDone?.invoke()
    }
}
