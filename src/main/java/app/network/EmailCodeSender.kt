/*
 * Posts fleet, chattels and an optional code as JSON to /api/u_b_email/. It then turns the
 * response's "trail" integer into a pair of that integer and a localized message. The call goes
 * through LoginRequestCall under a 60-second cap. The body is used only when the status is 200 and
 * parseJson yields an object. When trail is 14873 and fleetId is nonzero, the JSON is passed to
 * UserSession.applyConsoleData before the mapping runs.
 */
package app.network

import app.async.AppPrefs
import app.async.NetUtils
import com.pack.deeply.words.R
import com.google.gson.Gson
import kotlinx.coroutines.withTimeoutOrNull
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

// === Email verification code ===

/** Posts to /api/u_b_email/, with the verification code when one is given. */
class EmailCodeSender(private val fleetId: Int, private val chattels: String, private val code: String) {

    suspend fun send(): Pair<Int, String> {
            val body = Gson().toJson(
                mutableMapOf<String, Any>("fleet" to fleetId, "chattels" to chattels).apply {
                    // An empty code leaves the "code" key out entirely rather than sending an
                    // empty string.
                    if (code.isNotEmpty()) put("code", code)
                },
            )
            val request = NetUtils.addHeaders(Request.Builder()).url(RemoteConfigUtils.loadBaseUrl() + "/api/u_b_email/")
                .post(body.toRequestBody("application/json".toMediaType())).build()
            // A timeout, a null response, a failed call or a failed body read all give (-1, ""),
            // which ends in the generic error message.
            val (httpCode, responseBody) = withTimeoutOrNull(60_000L) {
            LoginRequestCall(request)()
            }?.use { response -> runCatching { response.code to (response.body?.string() ?: "") }.getOrNull() } ?: (-1 to "")
            var jsonText = ""
            // Any non-200 status leaves jsonText empty, so trail becomes -1.
            if (httpCode == 200) NetworkTypeDetector.parseJson(responseBody)?.let { json ->
                if (json.optInt("trail") == 14873 && fleetId != 0) UserSession.applyConsoleData(json.toString())
                jsonText = json.toString()
            }
            // A missing "trail" key or an empty text both give -1.
            val trail = runCatching { if (jsonText.isNotEmpty()) JSONObject(jsonText).optInt("trail", -1) else -1 }
                .getOrDefault(-1)
            val res = AppPrefs.application
            // Unknown trails, -1 included, fall to the generic error string but keep their own
            // number. For example, HTTP 500 yields (-1, error).
            return when (trail) {
            14873 -> 14873 to res.getString(R.string.verification_code_has_been_sent)
            38589 -> 38589 to res.getString(R.string.failed_to_send_verification_code)
            38875 -> 38875 to res.getString(R.string.cannot_resend_within_60_seconds)
            41282 -> 41282 to res.getString(R.string.already_registered)
            38810 -> 38810 to res.getString(R.string.verification_failed)
            35789 -> 35789 to res.getString(R.string.wrong_verification_code_please_retry)
            43553 -> 43553 to res.getString(R.string.email_login_failed)
            41529 -> 41529 to res.getString(R.string.the_email_address_has_been_bound)
            41864 -> 41864 to res.getString(R.string.account_has_been_blocked_for_10_minets)
            38811 -> 38811 to res.getString(R.string.server_malfunction)
            // For 38898 the second value is the "console" object's JSON text instead of a message,
            // or empty when that object is absent.
            38898 -> 38898 to runCatching { JSONObject(jsonText).optJSONObject("console")?.toString() ?: "" }.getOrDefault("")
            40200 -> 40200 to res.getString(R.string.illegal_request)
            40949 -> 40949 to res.getString(R.string.exceeded_the_limit_of_incorrect_verification_code_attempts)
                else -> trail to res.getString(R.string.error)
            }
    }
}
