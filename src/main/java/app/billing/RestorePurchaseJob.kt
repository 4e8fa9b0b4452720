/*
 * Asks the server to restore a Google purchase, then resumes the given continuation with true or
 * false. The JSON body holds the transaction ID, receipt and product ID. PayRetryRunner sends it
 * using a new PayAttemptState. Any failure to send or to read the body is turned into the pair
 * (-1, "").
 */
package app.billing

import app.async.CodecUtils
import app.async.NetUtils
import app.network.PayAttemptState
import app.network.PayRetryRunner
import app.network.RemoteConfigUtils
import com.google.gson.Gson
import kotlinx.coroutines.CancellableContinuation
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

suspend fun restorePurchase(
    transactionId: String,
    receipt: String,
    productId: String,
    continuation: CancellableContinuation<Boolean>,
) {
    val json = Gson().toJson(
        mapOf("transaction_id" to transactionId, "receipt" to receipt, "product_id" to productId)
    )
    val state = PayAttemptState()
    val request = Request.Builder().apply {
        NetUtils.addHeaders(this)
        url(RemoteConfigUtils.pickBaseUrl() + "/api/p_google_restore/")
        post(json.toRequestBody("application/json".toMediaType()))
    }.build()
    val result = runCatching {
        PayRetryRunner.sendWithRetry(request, "older", state)
    }.getOrNull()?.let { response ->
        runCatching { response.use { it.code to (it.body?.string() ?: "") } }.getOrNull()
    } ?: (-1 to "")
    val success = runCatching {
        // A non-200 status fails here, and that includes the -1 failure marker. An exception while
        // decoding the gzipped JSON or while checking also gives false, through getOrDefault.
        if (result.first != 200) return@runCatching false
        // If the console object is missing, an empty one is used in its place, so optLong returns
        // 0 for densities.
        val console = JSONObject(CodecUtils.decodeGzipJson(result.second)).optJSONObject("console") ?: JSONObject()
        NetUtils.checkVipExpiration(console.optLong("densities"))
    }.getOrDefault(false)
    NetUtils.resumeSafely(continuation, success)
}
