/*
 * Sends one HEAD request on OkHttp's async queue and suspends until ResponseCallback resumes the
 * continuation with the result; if the coroutine is cancelled, the call is handed to
 * CallCancelHandler.
 */
package app.probe

import app.async.CallCancelHandler
import app.async.ResponseCallback
import okhttp3.OkHttpClient
import okhttp3.Request
import kotlinx.coroutines.suspendCancellableCoroutine

/** 单条 HEAD 探活，结果由 [ResponseCallback] 回传。 */
class HeadProbe(private val client: OkHttpClient, private val url: String) {
    suspend operator fun invoke(): Boolean = suspendCancellableCoroutine { cont ->
        val startMs = System.currentTimeMillis()
        // A HEAD request carries no request body, and its response has no body.
        val request = Request.Builder()
            .url(url)
            .method("HEAD", null)
            .build()
        val call = client.newCall(request)
        // 协程取消时交给 CallCancelHandler 处理这次 call
        cont.invokeOnCancellation(CallCancelHandler(call, 5))
        call.enqueue(ResponseCallback(cont, url, startMs))
    }
}
