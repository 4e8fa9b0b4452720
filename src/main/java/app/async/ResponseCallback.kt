package app.async

import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import java.io.IOException

/**
 * Hands a HEAD probe's outcome to its coroutine: true for a 2xx answer (the generate_204 URLs
 * answer 204), false for any other code or a failed call. [url] and [startMs] (when the probe was
 * issued) stay with the call.
 */
class ResponseCallback(
    private val continuation: CancellableContinuation<Boolean>,
    val url: String,
    val startMs: Long,
) : Callback {
    override fun onFailure(call: Call, e: IOException) {
        continuation.resume(false)
    }

    override fun onResponse(call: Call, response: Response) {
        // Only the status matters; closing the response frees the connection.
        val reachable = response.use { it.isSuccessful }
        continuation.resume(reachable)
    }
}
