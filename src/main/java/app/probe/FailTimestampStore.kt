/*
 * Stores and reads maps of name-to-timestamp, saved as JSON strings through e_2.i(). isNodeFailed
 * reads the "ufo_node_netfail_ts" map under lock and compares it with wall-clock time, while
 * isThrottled checks NetworkUtils state under NetworkUtils.lock instead.
 */
package app.probe

import android.os.SystemClock
import com.bumptech.glide.e_2
import org.json.JSONObject

object FailTimestampStore {
    val lock = Any()

    fun isThrottled(): Boolean {
        // Throttled only while the reference count is positive and the monotonic clock is still
        // before the deadline.
        synchronized(NetworkUtils.lock) {
            return NetworkUtils.refCount > 0 && SystemClock.elapsedRealtime() < NetworkUtils.deadlineMillis
        }
    }

    /** True if the node had a network failure within the last two hours. */
    fun isNodeFailed(nodeId: String): Boolean {
        val now = System.currentTimeMillis()
        val failedAt = synchronized(lock) {
            loadTimestamps("ufo_node_netfail_ts")[nodeId]
        }
        return failedAt != null && now - failedAt < 7200000L
    }

    fun loadTimestamps(key: String): MutableMap<String, Long> {
        // An exception from the read falls back to an empty string, which returns an empty map,
        // the same as a blank value or a JSON parse error.
        val stored = runCatching {
            e_2.i().getString(key, "")
        }.getOrDefault("")
        if (stored.isBlank()) {
            return LinkedHashMap()
        }
        return runCatching {
            val json = JSONObject(stored)
            val timestamps = LinkedHashMap<String, Long>()
            val keys = json.keys()
            while (keys.hasNext()) {
                val name = keys.next()
                // optLong gives 0 for values that are not numbers, so such entries load with
                // timestamp 0.
                timestamps[name] = json.optLong(name)
            }
            timestamps
        }.getOrElse { LinkedHashMap() }
    }

    fun saveTimestamps(key: String, timestamps: Map<String, Long>) {
        var map = timestamps
        // Keep at most 200 entries.
        if (map.size > 200) {
            map = map.entries.sortedWith(DataSink(1)).take(200).associate { it.key to it.value }
        }
        val json = JSONObject()
        for ((name, value) in map) {
            json.put(name, value)
        }
        // Write failures are silently ignored.
        runCatching {
            e_2.i().putString(key, json.toString())
        }
    }
}
