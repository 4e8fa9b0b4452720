/*
 * Sends named events to one of several reporting paths, chosen by the integer id passed at
 * construction; most paths launch on the AppScope scope. It also adds common fields to JSON
 * payloads, supplies the base URL and posts event queues through AppEnvironment. It answers the
 * AppsFlyer request and billing-config callbacks as well.
 */
package app.billing

import analytics.Analytics
import android.os.Bundle
import app.async.AppPrefs
import app.credit.AppEnvironment
import app.scope.AppScope
import com.android.billingclient.api.BillingConfig
import com.android.billingclient.api.BillingConfigResponseListener
import com.android.billingclient.api.BillingResult
import com.appsflyer.attribution.AppsFlyerRequestListener
import kotlinx.coroutines.launch
import org.json.JSONObject

/** 日志派送器，按 id 选择上报通道。 */
class EventSink(val id: Int) : BillingConfigResponseListener, AppsFlyerRequestListener, ReportApi {

    /**
     * Ids 3, 5, 6 and 7 launch a coroutine and return at once, while id 4 logs synchronously. Id 6
     * drops every event not named cold_domain_detect, and id 7 ignores both the name and the
     * block. Any other id, such as 1 or 8, runs UserStateReport.
     */
    override fun request(eventName: String, paramsBlock: ((android.os.Bundle) -> Any?)?) {
        when (id) {
            6 -> {
                // 仅处理冷启动域名探测事件
                if (eventName == "cold_domain_detect") AppScope.scope().launch { reportUrl(paramsBlock, eventName, this@EventSink) }
            }
            7 -> AppScope.scope().launch { GloveReport(this@EventSink).run() }
            5 -> AppScope.scope().launch { reportJson(paramsBlock, eventName, this@EventSink) }
            // The block fills a fresh Bundle and its return value is discarded. req_url is removed
            // only after the block runs, so it never reaches Analytics.
            4 -> {val b = Bundle().also { paramsBlock?.invoke(it) }; b.remove("req_url"); Analytics.logEvent(eventName,b)}
            3 -> AppScope.scope().launch { sendEventLambda(paramsBlock, eventName, this@EventSink) }
            else -> AppScope.scope().launch { UserStateReport(this@EventSink).run() }
        }
    }

    /**
     * Every id, matched or not, gets the same common fields. The given JSONObject is changed in
     * place and returned.
     */
    override fun postJson(payload: JSONObject): JSONObject = payload.also { p -> when (id) { 3 -> AppEnvironment.appendCommonFields(this@EventSink, p); 4 -> AppEnvironment.appendCommonFields(this@EventSink, p); 5 -> AppEnvironment.appendCommonFields(this@EventSink, p); 6 -> AppEnvironment.appendCommonFields(this@EventSink, p); 7 -> AppEnvironment.appendCommonFields(this@EventSink, p); else -> AppEnvironment.appendCommonFields(this@EventSink, p) } }

    override fun getBaseUrl(): String = when (id) { 3 -> AppEnvironment.baseUrl(); 4 -> AppEnvironment.baseUrl(); 5 -> AppEnvironment.baseUrl(); 6 -> AppEnvironment.baseUrl(); 7 -> AppEnvironment.baseUrl(); else -> AppEnvironment.baseUrl() }

    /**
     * Whatever the id, the whole queue is posted with the flag true and an empty last argument.
     */
    suspend fun sendEvents(queue: Array<JSONObject>): Any? = when (id) { 3 -> AppEnvironment.postEvents(this@EventSink, true, queue, ""); 5 -> AppEnvironment.postEvents(this@EventSink, true, queue, ""); 7 -> AppEnvironment.postEvents(this@EventSink, true, queue, ""); else -> AppEnvironment.postEvents(this@EventSink, true, queue, "") }

    companion object{
        val defaultInstance = EventSink(1)

        /**
         * Registers one EventBundleWriter under "cf2_" plus the name, then flushes it to the sinks
         * with ids 4, 5 and 6. For example, name "x" reaches each of those sinks as "cf2_x".
         */
        fun reportEvent(name: String, attemptId: String = "", reason: String? = null, detail: String? = null, paramsBlock: ((android.os.Bundle) -> Unit)? = null) {
            val probe = NetworkProbe()
            probe.register("cf2_$name", EventBundleWriter(attemptId, reason, detail, paramsBlock))
            probe.flushLogs()
        }
    }

    // AppsFlyer 请求回调
    override fun onSuccess() { JsonIo.complete() }
    /**
     * Success and error both just complete JsonIo, so the error code and message are not used.
     */
    override fun onError(errorCode: Int, errorMessage: String) { JsonIo.complete() }
    /**
     * The country is saved only when the response code is 0 (OK) and a non-empty country code is
     * present. Any other result leaves the stored location as it was.
     */
    override fun onBillingConfigResponse(billingResult: BillingResult, billingConfig: BillingConfig?) { if (billingResult.responseCode == 0 && billingConfig != null) { val c = billingConfig.countryCode; if (c.isNotEmpty()) AppPrefs.setUserStoreLocation(c) } }


}
