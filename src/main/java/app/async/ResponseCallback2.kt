package app.async

import app.network.FailureResult
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import java.io.IOException

/**
 * Kind 0 resumes through O5.b_2.G with null on failure; any other kind resumes safely with a
 * FailureResult wrapping the exception.
 */
class ResponseCallback2(
    val continuation: ub.m_2<Any?>,
    val kind: Int,
) : Callback {
    override fun onFailure(call: Call, e: IOException) {
        when (kind) {
            0 -> O5.b_2.G(continuation, null)
            else -> NetUtils.resumeSafely(continuation, FailureResult(e))
        }
    }

    override fun onResponse(call: Call, response: Response) {
        when (kind) {
            0 -> O5.b_2.G(continuation, response)
            else -> NetUtils.resumeSafely(continuation, response)
        }
    }
}
