/*
 * Asks the server up to three times to verify a Google subscription order, then resumes the
 * continuation with the result. A new request is built on each attempt because pickBaseUrl is
 * called again each time. All attempts share one PayAttemptState with PayRetryRunner.
 */
package app.billing

import app.async.CodecUtils
import app.async.NetUtils
import app.network.PayAttemptState
import app.network.PayRetryRunner
import app.network.RemoteConfigUtils
import com.google.gson.Gson
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.delay
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

suspend fun verifySubscription(orderNo: String, receipt: String, continuation: CancellableContinuation<Boolean>) {
    val json = Gson().toJson(mapOf("order_no" to orderNo, "receipt" to receipt))
    val state = PayAttemptState()
    var success = false
    for (attempt in 0 until 3) {
        val request = Request.Builder().apply {
            NetUtils.addHeaders(this)
            url(RemoteConfigUtils.pickBaseUrl() + "/api/p_google_sub/")
            post(json.toRequestBody("application/json".toMediaType()))
        }.build()
        val result = runCatching {
            PayRetryRunner.sendWithRetry(request, "older", state)
        }.getOrNull()?.let {
            runCatching { it.use { response -> response.code to (response.body?.string() ?: "") } }.getOrNull()
        } ?: (-1 to "")

        // Success needs a 200 status and a decoded trail field equal to the expected value. Any
        // other status, the -1 failure marker, a decode error or a different value moves on to the
        // next attempt.
        if (result.first == 200) {
            val secret =
                runCatching { JSONObject(CodecUtils.decodeGzipJson(result.second)).optInt("trail") }.getOrNull()
            if (secret == 14873) {
                success = true
                break
            }
        }

        // Waits two seconds between attempts but not after the third, so when every attempt fails,
        // about four seconds of waiting are added to the request time.
        if (attempt < 2) delay(2000)
    }
    // If no attempt matched, success is still false and the continuation is resumed with false.
    NetUtils.resumeSafely(continuation, success)
}
