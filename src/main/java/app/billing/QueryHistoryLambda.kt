/*
 * Fetches payment history from the remote base URL. It resumes the caller with the order picked by
 * BillingManager.findBestConfig, or with null. The POST goes through PayRetryRunner with a fresh
 * PayAttemptState. Reading the response and parsing it happen in separate runCatching steps, so a
 * failure in either falls back to null instead of throwing.
 */
package app.billing

import app.network.PayAttemptState
import app.network.PayRetryRunner
import app.network.RemoteConfigUtils
import app.async.CodecUtils
import app.async.NetUtils
import kotlinx.coroutines.CancellableContinuation
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

/**
 * 查询历史订单网络请求 Lambda
 *
 * 调用历史订单查询接口 `/api/p_b_h/`，
 * trail 匹配 14873 时由 [BillingManager.findBestConfig] 解析返回结果。
 *
 * @param continuation 返回解析出的历史订单或 null
 * @param filterId 过滤标识，传给订单解析
 */
suspend fun queryHistoryLambda(
    continuation: CancellableContinuation<ThirdPayHistoryOrder?>,
    filterId: String
) {
    val state = PayAttemptState()
    val builder = Request.Builder()
    NetUtils.addHeaders(builder)
    // The base URL is chosen from remote config on each call.
    builder.url(RemoteConfigUtils.pickBaseUrl() + "/api/p_b_h/")
    val mediaType = "application/json".toMediaType()
    builder.post("".toRequestBody(mediaType))
    val request = builder.build()

    var code = -1
    var body = ""
    // Any exception, including a null response, is swallowed and leaves code at -1 and body empty.
    runCatching {
        val response = PayRetryRunner.sendWithRetry(request, "queryHistoryForVip", state)
        // 读取并关闭响应都成功后才采用结果，否则保持 -1 与空串
        val (respCode, respBody) = response!!.use { resp ->
            resp.code to (resp.body?.string() ?: "")
        }
        code = respCode
        body = respBody
    }
    var result: ThirdPayHistoryOrder? = null
    runCatching {
        // Only a 200 response is parsed, after the body passes through CodecUtils.decodeGzipJson.
        if (code == 200) {
            val json = JSONObject(CodecUtils.decodeGzipJson(body))
            var picked: ThirdPayHistoryOrder? = null
            // Any other trail value, or a missing one that optInt reads as 0, leaves the result
            // null.
            if (json.optInt("trail") == 14873) {
                picked = BillingManager.findBestConfig(filterId, json)
            }
            result = picked
        }
    }

    // Resumes once, with null whenever the request, decoding or parsing fails.
    NetUtils.resumeSafely(continuation, result)
}
