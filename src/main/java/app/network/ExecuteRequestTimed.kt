/*
 * Runs one request on a client built with both timeouts at 10 seconds, and bridges OkHttp's
 * callback style into a cancellable suspension.
 */
package app.network

import app.async.CallCancelHandler
import app.async.ResponseCallback
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.jvm.internal.Ref
import okhttp3.Request
import okhttp3.Response

/**
 * 以 10s 双超时提交请求;出现异常时置位 [timedOut]、记录异常类名并返回 null。
 */
internal suspend fun executeTimedRequest(
    request: Request,
    timedOut: Ref.BooleanRef,
    timeoutName: Ref.ObjectRef<String?>,
): Response? = try {
    // The coroutine stays suspended until the ResponseCallback holding this continuation resumes
    // it.
    suspendCancellableCoroutine { cont ->
        val client = HttpClients.timedClient(10_000, 10_000, "admin_base")
        val call = client.newCall(request)
        // The cancellation hook is set before enqueue, so a cancel that arrives at any point
        // reaches the handler built around this same call.
        cont.invokeOnCancellation(CallCancelHandler(call, 1))
        call.enqueue(ResponseCallback(cont, 1))
    }
} catch (e: Exception) {
    timedOut.element = true
    timeoutName.element = e::class.java.simpleName
    null
}
