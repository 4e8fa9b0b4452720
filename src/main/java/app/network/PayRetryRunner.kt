/*
 * Sends a payment request to each secondary base in turn until one answers below 500, recording
 * every attempt in the shared PayAttemptState. The whole loop has a 30-second budget and each
 * attempt has a 6-second limit. A base is retried once, after 500 ms, only when it answers with a
 * 5xx.
 */
package app.network

import app.async.NetUtils
import app.async.ResponseCallback2
import app.locale.DomainRegistry
import kotlinx.coroutines.delay
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull
import misc.PrefsReader
import okhttp3.Request
import okhttp3.Response
import okhttp3.internal.closeQuietly
import java.util.concurrent.TimeUnit

object PayRetryRunner {
    suspend fun sendWithRetry(request: Request, callTag: String, state: PayAttemptState): Response? {
        // One client per callTag is built once and then reused from HttpClients.clients.
        val client = HttpClients.clients.getOrPut("pay:$callTag") { HttpClients.defaultClient().newBuilder().callTimeout(60_000, TimeUnit.MILLISECONDS).addInterceptor(HttpClients.loggingInterceptor(callTag)).addInterceptor(HttpClients.interceptor).build() }
        val bases = DomainRegistry.secondaryBases.map { DomainRegistry.normalizeUrl(it.url) }.distinct()
        // Without secondary bases the request goes out once, unchanged, with no budget and no
        // records.
        if (bases.isEmpty()) return NetUtils.awaitCall(client.newCall(request))
        // The original URL keeps its starting base; every base is swapped in for that one
        val startBase = bases.firstOrNull { request.url.toString().contains(it) } ?: bases.first()
        val start = System.currentTimeMillis()

        for (base in bases) {
            // Every attempt, across all bases, carries the same idempotency key from state.
            val r = request.newBuilder().header("X-Idempotency-Key", state.idempotencyKey).url(request.url.toString().replaceFirst(startBase, base)).build()
            state.currentDomain = base
            val label = DomainRegistry.labelFor(base)
            var retries = 0
            // a base gets at most two attempts, and only a 5xx answer earns the second one
            while (retries < 2) {
                if (System.currentTimeMillis() - start >= 30_000L) { state.lastError = "budget_exhausted"; state.exhausted = true; return null }
                if (retries == 1) delay(500L)
                state.attempts++
                val t0 = System.currentTimeMillis()
                // A null result means the 6-second limit was hit; cancelling the coroutine also
                // cancels the OkHttp call.
                val res = withTimeoutOrNull(6000L) {
                    val call = client.newCall(r)
                    suspendCancellableCoroutine<Any?> { c ->
                        runCatching {
                            c.invokeOnCancellation { call.cancel() }
                            call.enqueue(ResponseCallback2(c, 1))
                        }.onFailure { NetUtils.resumeSafely(c, FailureResult(it)) }
                    }
                }
                val ms = System.currentTimeMillis() - t0
                // Timeouts (-2) and failures (-1) break to the next base. A 4xx is returned just
                // like a success, and a 5xx is closed and retried. For example, if A times out and
                // B answers 503 then 200, the records are A -2, B 503, B 200, and the 200 is
                // returned.
                when {
                    res == null -> { state.lastError = "timeout"; state.records += AttemptRecord(label, -2, "timeout", ms) }
                    res is FailureResult -> { val e = res.cause.javaClass.simpleName; state.lastError = e; state.records += AttemptRecord(label, -1, e, ms) }
                    res is Response -> { state.records += AttemptRecord(label, res.code, if (res.isSuccessful) "success" else PrefsReader.httpLabel(res.code, "http_"), ms); if (res.code < 500) return res; state.lastError = "http_${res.code}"; res.closeQuietly(); retries++; continue }
                }; break
            }
        }
        // This is reached after every base was tried without an answer below 500.
        state.exhausted = true
        return null
    }
}
