package app.billing

import app.payment.analytics.SubPlanManager
import app.async.CodecUtils
import app.async.NetUtils
import com.google.gson.Gson
import kotlinx.coroutines.CancellableContinuation
import app.network.PayAttemptState
import app.network.PayRetryRunner
import app.network.RemoteConfigUtils
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import java.io.IOException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/**
 * Same flow as CreateOrderWithPmIdCoroutine but without a pm_id field, and posting to a different
 * endpoint.
 */
class CreateOrderCoroutine(
    private val account: String,
    private val pushToken: String,
    private val continuation: CancellableContinuation<String>
) {

    suspend fun run() {
        val json = Gson().toJson(
            mapOf(
                "chattels" to account + "@mail.example",
                "push" to pushToken,
                "remedy" to "client.example"
            )
        )
        val pctx = PayAttemptState()
        val builder = Request.Builder()
        NetUtils.addHeaders(builder)
        builder.url(RemoteConfigUtils.pickBaseUrl() + "/api/p_n_p_c/")
        builder.post(json.toRequestBody("application/json".toMediaType()))
        val request = builder.build()
        // If sendWithRetry throws, the response is null and the status becomes -1.
        val response = runCatching {
            PayRetryRunner.sendWithRetry(request, "createOrder", pctx)
        }.getOrNull()
        // Captured before reporting, because when every domain failed it replaces reasonDetail and
        // turns the resume into an exception.
        val allFailed = pctx.exhausted
        // Read status code and body, closing the response; any failure counts as no response
        val resultPair = response?.let { resp ->
            runCatching { resp.use { it.code to (it.body?.string() ?: "") } }.getOrNull()
        } ?: (-1 to "")
        val pms = resultPair.first
        val body = resultPair.second
        var reason = "fail"
        var pmsFinal = pms
        var reasonDetail = "unknown"
        var retMsg = ""
        if (pms == 200) {
            runCatching {
                val jo = JSONObject(CodecUtils.decodeGzipJson(body))
                val trail = jo.optInt("trail")
                // The server marks a successful call with trail == 14873
                if (trail == 14873) {
                    reason = "success"
                    retMsg = jo.optString("console")
                    reasonDetail = "success"
                } else {
                    // On a 200 with an unexpected trail, that trail is reported in place of the
                    // HTTP status.
                    pmsFinal = trail
                    reasonDetail = jo.toString()
                }
            }.onFailure {
                reasonDetail = "json_parse_error"
            }
        } else {
            reasonDetail = "http_error"
        }
        if (allFailed) reasonDetail = "pay_all_domains_failed:" + pctx.lastError

        val traceShort = pctx.idempotencyKey.take(8)
        // Every attempt except the last one failed
        pctx.records.dropLast(1).forEachIndexed { index, attempt ->
            SubPlanManager.reportOrderCreate(index, "fail", attempt.code.toString(), attempt.msg, attempt.domain, traceShort)
        }
        // The final attempt is reported with the overall result; its index is clamped to 0 when no
        // attempt was recorded.
        SubPlanManager.reportOrderCreate(
            if (pctx.attempts - 1 < 0) 0 else pctx.attempts - 1,
            reason,
            pmsFinal.toString(),
            reasonDetail,
            pctx.currentDomain,
            traceShort
        )

        if (allFailed) {
            continuation.resumeWithException(IOException("pay_all_domains_failed"))
        } else {
            // Callers get an empty string for every failure except the all-domains case.
            continuation.resume(retMsg)
        }
    }
}
