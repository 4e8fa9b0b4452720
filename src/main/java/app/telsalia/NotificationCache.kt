package app.telsalia

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import app.async.AppPrefs
import app.billing.EventSink
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.flow.MutableStateFlow
import org.json.JSONArray
import org.json.JSONObject

/**
 * The notification list and its read state, in the preferences file [getPrefsName]: the list as
 * JSON under "notification_cache_json" (SaveNotificationsJob writes it), the ids the user has read
 * under "read_notification_ids", and those not yet reported under
 * "pending_notification_upload_ids". The cache belongs to [cachedUserId]; UserSession reloads it
 * when the user changes.
 *
 * The list is filled by the pushes AppFirebaseMessagingService receives (the tree names no server
 * path for it), so a sync shows the stored list; read ids are reported on the report channel.
 */
class NotificationCache {
    companion object {
        @JvmField
        val cachedItems = ArrayList<NotificationItem>()

        @JvmField
        var cachedUserId: String? = null

        @JvmField
        var lastSyncTime = 0L

        /** How many cached notifications are unread. */
        @JvmField
        val unreadCountView = MutableStateFlow(0)

        @JvmStatic
        fun getPrefsName(): String = "notification_cache"

        @JvmStatic
        fun getCurrentUserId(): String = AppPrefs.getUserId()

        private fun prefs(context: Context) = context.getSharedPreferences(getPrefsName(), Context.MODE_PRIVATE)

        private fun readIds(context: Context): Set<String> =
            prefs(context).getStringSet("read_notification_ids", emptySet()).orEmpty()

        /** Fills [cachedItems] from the stored list. */
        @JvmStatic
        fun loadCache(context: Context) {
            val json = prefs(context).getString("notification_cache_json", null)
            val items: List<NotificationItem> = json?.let {
                runCatching {
                    Gson().fromJson(it, object : TypeToken<List<NotificationItem>>() {})
                }.getOrNull()
            }.orEmpty()
            synchronized(cachedItems) {
                cachedItems.clear()
                cachedItems.addAll(items)
            }
        }

        @JvmStatic
        @JvmOverloads
        fun syncNotifications(context: Context, onDone: (() -> Unit)? = null) {
            loadCache(context)
            lastSyncTime = System.currentTimeMillis()
            refreshUnreadCount(context)
            onDone?.invoke()
        }

        @JvmStatic
        fun isNotificationRead(context: Context, id: String): Boolean {
            val fromServer = synchronized(cachedItems) { cachedItems.any { it.id == id && it.isReadFromServer } }
            return fromServer || id in readIds(context)
        }

        @JvmStatic
        fun refreshUnreadCount(context: Context) {
            val items = synchronized(cachedItems) { cachedItems.toList() }
            unreadCountView.value = items.count { !isNotificationRead(context, it.id) }
        }

        /** The cached notifications, newest first. */
        @JvmStatic
        fun getRecentNotifications(context: Context): List<NotificationItem> =
            synchronized(cachedItems) { cachedItems.sortedByDescending { it.timeMillis } }

        /** Marks [id] read and queues it for reporting, as the notification dialog does. */
        @JvmStatic
        fun markAsRead(context: Context, id: String) {
            val read = readIds(context).toMutableSet()
            if (read.add(id)) {
                val prefs = prefs(context)
                val pending = prefs.getStringSet("pending_notification_upload_ids", emptySet()).orEmpty().toMutableSet()
                pending.add(id)
                prefs.edit {
                    putStringSet("read_notification_ids", read)
                    putStringSet("pending_notification_upload_ids", pending)
                }
                refreshUnreadCount(context)
            }
        }

        /** Reports read ids on the report channel (its queue retries them), then takes them off [prefs]' pending set. */
        @JvmStatic
        suspend fun uploadPendingIds(ids: List<String>, prefs: SharedPreferences) {
            val read = JSONObject().put("message_ids", JSONArray(ids))
            if (EventSink.defaultInstance.sendEvents(arrayOf(JSONObject().put("randy", "notification_read").put("notification_read", read))) != 1) return
            prefs.edit { putStringSet("pending_notification_upload_ids", prefs.getStringSet("pending_notification_upload_ids", emptySet()).orEmpty() - ids.toSet()) }
        }
    }
}
