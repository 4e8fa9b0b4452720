package app.billing

import app.async.CodecUtils
import app.async.NetUtils
import kotlinx.coroutines.CancellableContinuation
import app.network.PayAttemptState
import app.network.PayRetryRunner
import app.network.RemoteConfigUtils
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import kotlin.coroutines.resume

/**
 * Always resumes with a list, never with an exception; every failure path yields an empty list.
 */
class QueryThirdPayHistoryCoroutine(private val continuation: CancellableContinuation<List<Any>>) {

    suspend fun run() {
        val pctx = PayAttemptState()
        val builder = Request.Builder()
        NetUtils.addHeaders(builder)
        builder.url(RemoteConfigUtils.pickBaseUrl() + "/api/p_b_h/")
        // The request carries an empty JSON body.
        builder.post("".toRequestBody("application/json".toMediaType()))
        val request = builder.build()
        val response = runCatching {
            PayRetryRunner.sendWithRetry(request, "queryThirdPayHistory", pctx)
        }.getOrNull()
        // Read status code and body, closing the response; any failure counts as no response
        val resultPair = response?.let { resp ->
            runCatching { resp.use { it.code to (it.body?.string() ?: "") } }.getOrNull()
        } ?: (-1 to "")
        val pms = resultPair.first
        val body = resultPair.second

        // A failed request also clears BillingManager.thirdPayHistory, so the previous list is not
        // kept.
        if (pms != 200) {
            BillingManager.thirdPayHistory = emptyList()
            continuation.resume(emptyList())
            return
        }
        val result = runCatching {
            val jo = JSONObject(CodecUtils.decodeGzipJson(body))
            if (jo.optInt("trail") == 14873) BillingManager.parseConfigs(jo.optJSONArray("console")) else emptyList()
        }.getOrElse { emptyList() }
        BillingManager.thirdPayHistory = result
        continuation.resume(result)
    }
}
