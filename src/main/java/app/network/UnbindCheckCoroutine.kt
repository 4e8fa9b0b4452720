/*
 * Posts an empty unbind request. When a valid reply arrives, its JSON is handed to
 * UserSession.applyConsoleData.
 */
package app.network

import app.async.CodecUtils
import app.async.NetUtils
import kotlinx.coroutines.withTimeoutOrNull
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

internal suspend fun unbindCheck(): Boolean {
    val request = Request.Builder()
        .apply { NetUtils.addHeaders(this) }
        .url("${RemoteConfigUtils.loadBaseUrl()}/api/u_user_un_bound/")
        .post("".toRequestBody(null))
        .build()
    // A request that fails or runs past sixty seconds yields null, which the next line treats as
    // code -1 with an empty body.
    val response = withTimeoutOrNull(60000L) { executeSafely(request) }
    val (code, body) = response?.use { runCatching { it.code to (it.body?.string() ?: "") }.getOrNull() } ?: (-1 to "")
    val data = if (code == 200) {
        runCatching {
            val jo = JSONObject(CodecUtils.decodeGzipJson(body))
            // Only payloads carrying the expected trail marker are accepted
            if (jo.optInt("trail") == 14873) jo.toString() else ""
        }.getOrDefault("")
    } else ""
    // Returns true only when a 200 reply was decoded, parsed and carried the marker. A failure at
    // any of these steps gives false.
    if (data.isNotEmpty()) {
        UserSession.applyConsoleData(data)
        return true
    }
    return false
}
