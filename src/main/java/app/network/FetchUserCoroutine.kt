/*
 * Posts an empty, header-decorated request for the current user, then decodes the gzip JSON reply
 * and returns it. The result is null when the call fails, the status isn't 200, decoding throws or
 * the marker check fails.
 */
package app.network

import app.async.CodecUtils
import app.async.NetUtils
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

suspend fun fetchUserCoroutine(): JSONObject? {
    val request = Request.Builder()
        .apply { NetUtils.addHeaders(this) }
        .url("${RemoteConfigUtils.loadBaseUrl()}/api/p_u_g_f_v/")
        .post("".toRequestBody())
        .build()

    // Any exception from building the cached client or awaiting the call is swallowed here, which
    // leaves response null.
    val response = runCatching {
        val call = HttpClients.cachedClient("user", true).newCall(request)
        NetUtils.awaitCall(call)
    }.getOrNull()
    // A failed call or an unreadable body becomes code -1, so the 200 check below rejects it.
    val (code, body) = response?.use {
        runCatching { it.code to (it.body?.string() ?: "") }.getOrNull()
    } ?: (-1 to "")

    var user: JSONObject? = null
    if (code == 200) {
        // Only payloads carrying the expected marker are accepted
        try {
            val json = JSONObject(CodecUtils.decodeGzipJson(body))
            if (json.optInt("trail") == 14873) {
                user = json
            }
        } catch (e: Exception) {
        }
    }
    return user
}
