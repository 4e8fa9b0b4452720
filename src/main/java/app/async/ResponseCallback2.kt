package app.async

import app.network.FailureResult
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import java.io.IOException

/**
 * Kind 0 resumes with null on failure; any other kind resumes safely with a FailureResult
 * wrapping the exception.
 */
class ResponseCallback2(
    val continuation: CancellableContinuation<Any?>,
    val kind: Int,
) : Callback {
    override fun onFailure(call: Call, e: IOException) {
        when (kind) {
            0 -> continuation.resume(null)
            else -> NetUtils.resumeSafely(continuation, FailureResult(e))
        }
    }

    override fun onResponse(call: Call, response: Response) {
        when (kind) {
            0 -> continuation.resume(response)
            else -> NetUtils.resumeSafely(continuation, response)
        }
    }
}
