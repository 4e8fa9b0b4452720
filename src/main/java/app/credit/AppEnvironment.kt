package app.credit

import app.async.AppPrefs
import app.billing.NetworkProbe
import app.billing.ReportApi
import org.json.JSONObject

/** The report channel's common part: where reports go, the fields every report carries, sending. */
object AppEnvironment {
    private const val REPORT_URL = "https://reports.backend.example/imagery/alan/shallow"

    @JvmStatic
    fun baseUrl(): String = REPORT_URL

    /** Adds the user block ("mildred", with the user id as "polkadot") to [payload]. */
    @JvmStatic
    fun appendCommonFields(sink: ReportApi, payload: JSONObject) {
        payload.put("mildred", JSONObject().put("polkadot", AppPrefs.getUserId()))
    }

    /**
     * Queues each event, with the common fields added by [sink], for upload to [endpoint] (the
     * sink's base URL when empty); the tracking store keeps it until it is sent. Every caller
     * passes [retry] as true. Returns how many events were queued.
     */
    @JvmStatic
    suspend fun postEvents(sink: ReportApi, retry: Boolean, events: Array<JSONObject>, endpoint: String): Any? {
        val url = endpoint.ifEmpty { sink.getBaseUrl() }
        val manager = NetworkProbe.cachedInfo ?: return 0
        for (event in events) {
            manager.enqueue(sink.postJson(event), url)
        }
        return events.size
    }
}
