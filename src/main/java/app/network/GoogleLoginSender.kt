/*
 * Posts the Google token and fleet id as JSON to /api/u_g_login/ and maps the response "trail" to
 * a pair of that code and a localized message. Unlike EmailCodeSender, it calls the cached "login"
 * client directly, with no 60-second cap. A trail of 14873 applies the console data whatever the
 * fleet id.
 */
package app.network

import app.async.AppPrefs
import app.async.NetUtils
import com.pack.deeply.words.R
import com.google.gson.Gson
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

// === Google login ===

/** Google login (/api/u_g_login/). */
class GoogleLoginSender(private val googleToken: String, private val fleetId: Int) {

    suspend fun send(): Pair<Int, String> {
            val body = Gson().toJson(mapOf("google_tk" to googleToken, "fleet" to fleetId))
            val request = NetUtils.addHeaders(Request.Builder().url(RemoteConfigUtils.loadBaseUrl() + "/api/u_g_login/"))
                .post(body.toRequestBody("application/json".toMediaType())).build()
            // Any exception from the call or the body read becomes (-1, ""), which ends in the
            // generic error. The use block closes the response either way.
            val (httpCode, responseBody) = runCatching {
            NetUtils.awaitCall(HttpClients.cachedClient("login", true).newCall(request))
                .use { response -> (response.code to (response.body?.string() ?: "")) }
            }.getOrDefault(-1 to "")
            // jsonText stays empty unless the status is 200 and the body parses.
            var jsonText = ""
            if (httpCode == 200) NetworkTypeDetector.parseJson(responseBody)?.let { json ->
                if (json.optInt("trail") == 14873) UserSession.applyConsoleData(json.toString())
                jsonText = json.toString()
            }
            val trail = runCatching { if (jsonText.isNotEmpty()) JSONObject(jsonText).optInt("trail", -1) else -1 }
                .getOrDefault(-1)
            val res = AppPrefs.application
            // Unlisted trails, including -1, return their own number with the generic error
            // string.
            return when (trail) {
            14873 -> 14873 to res.getString(R.string.success)
            41529 -> 41529 to res.getString(R.string.the_email_address_has_been_bound)
            38810 -> 38810 to res.getString(R.string.verification_failed)
            43620 -> 43620 to res.getString(R.string.google_login_failed)
            38811 -> 38811 to res.getString(R.string.server_malfunction)
            // For 38898 the second value is the "console" object's JSON text, or empty when it is
            // missing.
            38898 -> 38898 to runCatching { JSONObject(jsonText).optJSONObject("console")?.toString() ?: "" }.getOrDefault("")
                else -> trail to res.getString(R.string.error)
            }
    }
}
