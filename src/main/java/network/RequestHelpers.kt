package network

import android.util.Log
import common.Logs
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response

/** Requests the ad mediation sends and waits for on its own thread (bid requests). */
object RequestHelpers {

    /** Makes the request a POST of [body] of the given content type. */
    @JvmStatic
    fun attachBody(request: Request.Builder, body: String, contentType: String?) {
        request.post(body.toRequestBody(contentType?.toMediaTypeOrNull()))
    }

    /** Sends the request and waits for its response; [source] logs it. */
    @JvmStatic
    fun execute(request: Request.Builder, source: Any): Response {
        val built = request.build()
        Logs.log(source, "Http request to ${built.url.host}", Log.VERBOSE)
        return RequestDefaults.client.newCall(built).execute()
    }
}
