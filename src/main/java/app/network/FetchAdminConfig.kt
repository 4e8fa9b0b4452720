/*
 * Posts an empty body to the config URL through the cached admin_config client. It returns the
 * HTTP status paired with the body decoded by CodecUtils.decodeGzipJson, or null for the body on
 * any failure.
 */
package app.network

import app.async.CodecUtils
import app.async.NetUtils
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

class FetchAdminConfig(
    private val cfgUrl: String,
) {
    suspend operator fun invoke(): Pair<Int, String?> {
        val req =
            Request.Builder()
                .apply { NetUtils.addHeaders(this) }
                .url(cfgUrl)
                .post("".toRequestBody())
                .build()

        val response =
            runCatching {
                val cl = HttpClients.cachedClient("admin_config", true)
                val result = NetUtils.awaitCall(cl.newCall(req))
                result
            }
                .getOrNull()

        val (status, body) =
            runCatching {
                // A network error leaves response null and becomes status -1, so the caller sees a
                // non-200 code instead of an exception.
                if (response == null) {
                    -1 to ""
                } else {
                    response.use {
                        it.code to (it.body?.string().orEmpty())
                    }
                }
            }.getOrElse { -1 to "" }

        if (status != 200) return status to null

        val normalized = runCatching { CodecUtils.decodeGzipJson(body) }.getOrNull()
        // An empty decoded result is reported as null, the same as a decode failure.
        return status to normalized?.takeIf { it.isNotEmpty() }
    }
}
