/*
 * Fetches user info with an empty POST. Only when the reply is HTTP 200 and decodes to JSON with
 * the expected trail does it call UserSession.applyConsoleData, and every failure is silent.
 */
package app.network

import app.async.CodecUtils
import app.async.NetUtils
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

// 拉取用户信息；返回 trail 为 14873 时把整个 JSON 交给 UserSession。
class UserInfoFetcher {

    suspend fun run() {
        val req = Request.Builder().apply {
            NetUtils.addHeaders(this)
            url(RemoteConfigUtils.loadBaseUrl() + "/api/u_user_info/")
            post("".toRequestBody(null))
        }.build()
        val resp = try {
            val http = HttpClients.cachedClient("user", true)
            NetUtils.awaitCall(http.newCall(req))
        } catch (e: Throwable) {
            null
        }
        // A failed call becomes (-1, "") so it takes the non-200 branch, and the response is
        // closed once its body is read.
        val (code, body) = resp?.use { it.code to it.body?.string().orEmpty() } ?: (-1 to "")
        val plugin = if (code == 200) {
            try {
                val json = org.json.JSONObject(CodecUtils.decodeGzipJson(body))
                // Decode errors and other trail values become an empty string, which the check
                // below skips.
                if (json.optInt("trail") == 14873) json.toString() else ""
            } catch (e: Throwable) {
                ""
            }
        } else ""
        if (plugin.isNotEmpty()) {
            UserSession.applyConsoleData(plugin)
        }
    }
}
