/*
 * Posts an empty refresh request and reads the reply on the IO dispatcher. On a 200 reply whose
 * gzip JSON passes the marker check, it stores and returns the console token. Otherwise it returns
 * an empty string. A 403 first runs startupCoroutine, which resets the session and registers
 * again.
 */
package app.network

import app.async.AppPrefs
import app.async.CodecUtils
import app.async.NetUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import org.json.JSONObject

suspend fun refreshConsoleCoroutine(): String {
    var userToken: String = ""
    val postBody = "".toRequestBody()
    val request = Request.Builder()
        .url("${RemoteConfigUtils.loadBaseUrl()}/api/u_refresh/")
        .apply { NetUtils.addHeaders(this) }
        .post(postBody)
        .build()
    // A null response from executeRequest becomes code -1, which falls into the non-200 branch
    // without triggering startup.
    val (responseCode, responseBody) = withContext(Dispatchers.IO) {
        val response: Response? = executeRequest(request)
        response?.use {
            it.code to (it.body?.string() ?: "")
        } ?: (-1 to "")
    }

    val responseJson = if (responseCode != 200) {
        if (responseCode == 403) {
            startupCoroutine()
        }
        ""
    } else {
        // Only payloads carrying the expected marker are accepted
        runCatching {
            val json = JSONObject(CodecUtils.decodeGzipJson(responseBody))
            if (json.optInt("trail") == 14873) json.toString() else ""
        }.getOrDefault("")
    }

    if (responseJson.isNotEmpty()) {
        userToken = JSONObject(responseJson).optString("console")
        // A missing console field yields an empty string, so an empty token never overwrites the
        // stored one.
        if (userToken.isNotEmpty()) {
            AppPrefs.setUserToken(userToken)
        }
    }

    return userToken
}
