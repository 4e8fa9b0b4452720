/*
 * Posts an invite code as JSON to the configured base URL and turns the reply into a RedeemResult,
 * which is handed to the callback on the main thread. The response is read in full and closed
 * before any parsing. Only HTTP 200 bodies are gzip-decoded and sorted by their trail field. A
 * DismissDialogEvent is posted on EventBus once run finishes, whatever the outcome.
 */
package app.network

import app.async.CodecUtils
import app.async.NetUtils
import app.message.DismissDialogEvent
import com.google.gson.Gson
import com.pack.deeply.words.pages.bean.RedeemResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

class RedeemInviteCodeRequest(
    private val inviteCode: String,
    private val callback: (RedeemResult) -> Unit
) {
    suspend fun run(scope: CoroutineScope) {
        try {
            val payload = mapOf("invite_code" to inviteCode)
            val json = Gson().toJson(payload)
            val url = RemoteConfigUtils.loadBaseUrl() + "/api/u_a_i_r_p/"
            val request = Request.Builder().url(url)
            NetUtils.addHeaders(request)
            val body = json.toRequestBody("application/json".toMediaType())
            val req = request.post(body).build()
            var responseCode: Int? = null
            var responseBody = ""
            // Any failure while creating or executing the call counts as no response
            val response = try {
                val outbound = HttpClients.cachedClient("user", true).newCall(req)
                NetUtils.awaitCall(outbound)
            } catch (_: Throwable) { null }
            // use accepts the nullable response, closing it when present and leaving responseCode
            // null when the call failed.
            response.use {
                responseCode = it?.code
                responseBody = it?.body?.string().orEmpty()
            }
            // A null code from a failed call fails this test just like any non-200 status, so both
            // yield NetworkError.
            val result = if (responseCode == 200) {
                // Decoding or JSON parse errors propagate to the outer catch and also end as
                // NetworkError.
                val plain = CodecUtils.decodeGzipJson(responseBody)
                val obj = JSONObject(plain)
                val console = obj.optJSONObject("console") ?: JSONObject()
                val follow = console.optInt("follow")
                when (obj.optInt("trail")) {
                    14873 -> RedeemResult.Success(console.toString())
                    38896 -> RedeemResult.ExpiredCode
                    38810 -> RedeemResult.InvalidCode
                    // A missing console object or follow field gives 0, so trail 38899 then maps
                    // to UsedCode.
                    38899 -> if (follow == 1) RedeemResult.InvitedCode else RedeemResult.UsedCode
                    38900 -> RedeemResult.NewUserLimit
                    else -> RedeemResult.UnknownError
                }
            } else {
                RedeemResult.NetworkError
            }
            withContext(Dispatchers.Main) { callback(result) }
        } catch (e: Exception) {
            withContext(Dispatchers.Main) { callback(RedeemResult.NetworkError) }
        } finally {
            // Runs in finally, so the dialog is dismissed after a mapped result and after the
            // catch branch alike.
            EventBus.getDefault().post(DismissDialogEvent())
        }
    }
}
