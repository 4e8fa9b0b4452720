/*
 * Sends a JSON payload by POST and reports whether the reply confirms it, treating an empty
 * payload as confirmed.
 */
package app.probe

import app.async.CodecUtils
import app.async.NetUtils
import app.network.HttpClients
import kotlin.io.use
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

internal class TrailVerifier(
    private val payload: String,
    private val url: String
) {
    /**
     * verify：以 JSON 形式向 url POST payload。
     * 参数：无显式入参。
     * 简述：payload 为空时直接返回 true；否则响应码为 200 且解码后的 trail 字段为 14873 时返回 true。
     */
    suspend fun verify(): Boolean {
        val body = payload
        // No request is made for an empty payload.
        if (body.isEmpty()) {
            return true
        }

        val builder = Request.Builder()
        NetUtils.addHeaders(builder)
        builder.k(url)
        builder.h(body.toRequestBody("application/json".toMediaType()))
        val request = builder.b()

        val response =
            runCatching { NetUtils.awaitCall(HttpClients.getClient("speed", true).a(request)) }.getOrNull()
        // Any exception while calling or reading the reply falls back to code -1 and an empty
        // body, so verify returns false instead of throwing; use closes the response.
        val (code, responseBody) = runCatching {
            response?.use { res -> res.e to (res.h?.string() ?: "") }
        }.getOrNull() ?: (-1 to "")

        // A body that fails to decode or parse gives false, and a missing trail field reads as 0,
        // which also fails.
        return code == 200 && runCatching {
            JSONObject(CodecUtils.decodeGzipJson(responseBody)).optInt("trail") == 14873
        }.getOrDefault(false)
    }
}
