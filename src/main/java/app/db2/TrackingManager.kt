/*
 * Stores analytics events in the tracking database for later upload and schedules the unique work
 * that sends them. enqueue builds a dedupe key, skips events already stored within reuseWindowMs,
 * inserts the rest as due now, then calls enqueueRefresh. enqueueRefresh chooses between immediate
 * and delayed work based on the earliest next_retry_at. A network callback registered at
 * construction also restarts the work when connectivity returns, using lastNetworkAt and
 * cooldownMs.
 */
package app.db2

import android.net.ConnectivityManager
import android.net.NetworkRequest
import androidx.work.ExistingWorkPolicy
import app.work.WorkScheduler
import com.pack.deeply.words.app.SoApplication
import com.pack.deeply.words.firebase.db.TrackingDatabase
import com.pack.deeply.words.firebase.db.TrackingLogEntity
import org.json.JSONObject

class TrackingManager(val context: SoApplication) {
    val dao = TrackingDatabase.getInstance(context).trackingDao()

    val cache = LinkedHashMap<String, TrackingLogEntity?>()
    val pending = mutableSetOf<String?>()

    val debounceMs = 200L
    val throttleMs = 5000L
    val reuseWindowMs = 5000L

    @Volatile var lastRefreshAt = 0L
    @Volatile var lastNetworkAt = -1L
    val cooldownMs = 3000L

    init {
        val cm = context.getSystemService("connectivity") as ConnectivityManager
        val cb = NetworkEventListener(this, 0)
        try {
            cm.registerNetworkCallback(NetworkRequest.Builder().addCapability(12).build(), cb)
        } catch (e: Exception) {
            // a failed registration is ignored
        }
    }

    private fun buildKey(jsonObj: JSONObject, endpoint: String): String {
        val rawKey = jsonObj.optString("randy", "")
        // The key is the "randy" value when that is non-empty, otherwise the object's first key,
        // otherwise empty. Example: {"randy":"login"} with no "mildred" object and endpoint "e"
        // yields "login|||e", because there is no params object under "login".
        val key = if (rawKey.isNotEmpty()) rawKey else jsonObj.keys().asSequence().firstOrNull() ?: ""
        val uid = jsonObj.optJSONObject("mildred")?.optString("polkadot", "") ?: ""
        // The params hash is added only when "randy" exists, so events keyed by their first field
        // differ only by uid and endpoint.
        val paramsHash = if (jsonObj.has("randy")) jsonObj.optJSONObject(key)?.toString()?.hashCode()?.toString() ?: "" else ""
        return StringBuilder().append(key).append("|").append(uid).append("|").append(paramsHash).append("|").append(endpoint).toString()
    }

    /**
     * Names in this list get priority 2 and all others get 1. The name is the key text before the
     * first |.
     */
    private fun priorityOf(key: String): Int = when (key) {
        "order_success", "cyclic", "pay_success", "first_open", "session_start", "subscription_success", "af_purchase", "purchase_success" -> 2
        else -> 1
    }

    /**
     * Queues [jsonObj] for upload to [endpoint] and schedules the send. The same event (same key)
     * is queued once within reuseWindowMs.
     */
    suspend fun enqueue(jsonObj: JSONObject, endpoint: String) {
        val now = System.currentTimeMillis()
        val key = buildKey(jsonObj, endpoint)
        // Example: with now at 100 000, the check counts rows stored since 95 000, so a repeat of
        // the same key within 5 s is dropped without an insert.
        if (dao.countRecent(key, now - reuseWindowMs) > 0) return
        val name = key.substringBefore("|")
        dao.insert(
            TrackingLogEntity(
                logContent = jsonObj.toString(),
                createdAt = now,
                eventKey = key,
                priority = priorityOf(name),
                nextRetryAt = now,
                endpoint = endpoint,
            )
        )
        enqueueRefresh(now)
    }

    suspend fun enqueueRefresh(now: Long) {
        // lastRefreshAt is set before the DAO call, so an insert within 5 s of the last refresh
        // schedules nothing itself and waits for a later refresh or a network event.
        if (now - lastRefreshAt < throttleMs) return
        lastRefreshAt = now

        val nextRetryAt = dao.getNextRetryAt() ?: return
        val delta = nextRetryAt - now
        // Example: a row due in 60 000 ms gets a 60 000 ms delay, and one due in 300 000 ms is
        // capped at 120 000 ms. Anything due within 5 000 ms runs at once.
        if (delta <= reuseWindowMs) {
            WorkScheduler.enqueueUnique(context, ExistingWorkPolicy.REPLACE)
        } else {
            WorkScheduler.enqueueDelayed(context, delta.coerceAtLeast(3000L).coerceAtMost(120_000L), ExistingWorkPolicy.REPLACE)
        }
    }
}
