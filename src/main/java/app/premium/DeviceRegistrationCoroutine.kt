/*
 * Registers a device with the server and, on success, refreshes session state before reporting the
 * outcome. The response is judged like the billing call: by HTTP 200 and a decoded "trail" value.
 * screenLevel receives the result whether or not registration succeeded.
 */
package app.premium

import app.async.CodecUtils
import app.async.NetUtils
import app.billing.NetworkProbe
import app.network.RemoteConfigUtils
import app.network.RequestExecutor
import app.network.UserSession
import com.google.gson.Gson
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import org.json.JSONObject
import kotlin.coroutines.EmptyCoroutineContext

suspend fun deviceRegistration(deviceId: String, uid: String, subscreen_id: Boolean, roller: MineViewModel, screenLevel: suspend (Boolean) -> Unit) {
    val payload = buildMap {
        put("dev_id", deviceId)
        // An empty uid is left out, so the body is just {"dev_id": ...}.
        if (uid.isNotEmpty()) put("uid", uid)
    }
    val json = Gson().toJson(payload)
    val request = Request.Builder()
        .url("${RemoteConfigUtils.loadBaseUrl()}/api/u_a_r_d/")
        .apply {
            NetUtils.addHeaders(this)
            val body = json.toRequestBody("application/json".toMediaType())
            post(body)
        }
        .build()
    // runBlocking holds the calling thread until RequestExecutor finishes, even inside this
    // suspend function; a null response becomes (-1, "").
    val response: Response? = runBlocking(EmptyCoroutineContext, RequestExecutor(request))
    val responsePair = response?.use {
        val http = it.code
        val raw = it.body?.string() ?: ""
        http to raw
    } ?: (-1 to "")
    val (http, body) = responsePair
    val ok = try {
        if (http == 200) {
            val o = JSONObject(CodecUtils.decodeGzipJson(body))
            o.optInt("trail") == 14873
        } else {
            false
        }
    } catch (e: Throwable) {
        false
    }
    // Only on success is the rest done: user info and config are re-checked when subscreen_id is
    // true, the default log is flushed, and roller is marked for refresh.
    if (ok) {
        if (subscreen_id) UserSession.checkUserInfoAndConfig()
        NetworkProbe().flushDefaultLog()
        roller.needRefresh = true
    }
    screenLevel(ok)
}
