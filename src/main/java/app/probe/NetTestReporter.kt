package app.probe

import app.billing.ReportApi
import com.bumptech.glide.e_2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONArray
import org.json.JSONObject

/**
 * Sends NetTestReportJob's payloads to the event report service and keeps, in the prefs, when
 * each tag/network/result was last reported and the payloads whose send failed.
 * The stored values are read and written under [lock].
 */
internal object NetTestReporter {
    val lock = Any()

    private const val SENT_KEY = "ufo_net_test_sent_ts"
    private const val PENDING_KEY = "ufo_net_test_pending"

    /** Last report time by throttle key; a missing or unreadable value gives an empty map. */
    fun sentMap(): MutableMap<String, Long> = FailTimestampStore.loadTimestamps(SENT_KEY)

    fun saveSentMap(map: Map<String, Long>) {
        val json = JSONObject()
        for ((key, time) in map) json.put(key, time)
        runCatching { e_2.i().putString(SENT_KEY, json.toString()) }
    }

    /**
     * Posts [payload] as JSON to the event report endpoint the other reports use (no path of its
     * own is named). True when the service answered with a 2xx status.
     */
    suspend fun send(payload: String): Boolean = withContext(Dispatchers.IO) {
        runCatching {
            val request = Request.Builder()
                .url(app.config.AppEnvironment.hostUrl(app.credit.AppEnvironment.baseUrl()))
                .post(payload.toRequestBody("application/json; charset=utf-8".toMediaType()))
                .build()
            ReportApi.httpClient.newCall(request).execute().use { it.isSuccessful }
        }.getOrDefault(false)
    }

    /** Keeps an unsent [payload], stamped with [time], for a later try. */
    fun record(time: Long, payload: String) {
        synchronized(lock) {
            val stored = runCatching { JSONArray(e_2.i().getString(PENDING_KEY, "[]")) }.getOrElse { JSONArray() }
            stored.put(JSONObject().put("payload", payload).put("ts", time))
            runCatching { e_2.i().putString(PENDING_KEY, stored.toString()) }
        }
    }
}
