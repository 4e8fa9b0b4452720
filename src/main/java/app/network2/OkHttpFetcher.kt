/*
 * Builds a request tagged with a RequestTiming object, executes it under a time limit, then reads
 * the body; fetch just forwards to fetchLegacy. A failure's reason comes from walking the
 * exception's cause chain. Its phase comes from whichever timing marks are set. Every result
 * carries a record with the milliseconds elapsed since just before execution.
 */
package app.network2

import app.network.RemoteConfigUtils
import app.network.RequestTiming
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.withTimeout
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.InterruptedIOException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.CancellationException
import java.util.concurrent.TimeUnit
import javax.net.ssl.SSLException

/**
 * Runs one request and turns the response or its failure into a ProbeResult. A failure carries
 * the phase read from the timing marks.
 */
class OkHttpFetcher(private val client: OkHttpClient) {

    suspend fun fetch(d: ProbeRequest): ProbeResult = fetchLegacy(d)

    suspend fun fetchLegacy(d: ProbeRequest): ProbeResult {
        val p = RequestTiming()
        // The marks that classifyPhase reads live in this tagged object; nothing in this method
        // sets them.
        val b = Request.Builder().url(d.url).tag(RequestTiming::class.java, p)
        for ((k, v) in d.headers) b.addHeader(k, v)
        if ("POST" == "GET") b.get() else b.method("POST", d.body.toRequestBody())
        val req = b.build()
        val start = System.currentTimeMillis()

        val resp = try {
            // The call's own timeout bounds the whole execute call by d.timeoutMillis.
            withTimeout(d.timeoutMillis) { client.newCall(req).apply { timeout().timeout(d.timeoutMillis, TimeUnit.MILLISECONDS) }.execute() }
        } catch (e: TimeoutCancellationException) {
            // A coroutine timeout reports reason timeout, with the phase inferred from the marks
            // at that moment.
            return ProbeFailure(FailureReason(classifyPhase(p), "timeout"), RemoteConfigUtils.toRecord(p, System.currentTimeMillis() - start))
        } catch (e: CancellationException) { throw e } catch (e: Exception) {
            return ProbeFailure(classifyFailure(e, p), RemoteConfigUtils.toRecord(p, System.currentTimeMillis() - start))
        }

        // use closes the response on every path. A body read failure keeps classifyFailure's
        // reason but is always placed in READ, and cancellation is rethrown.
        return resp.use { r ->
            runCatching { r.body?.string().orEmpty() }.fold(
                onSuccess = { body ->
                    ProbeResponse(r.code, r.headers.toMultimap(), body, RemoteConfigUtils.toRecord(p, System.currentTimeMillis() - start))
                },
                onFailure = { e ->
                    if (e is CancellationException) throw e
                    ProbeFailure(FailureReason(Phase.READ, classifyFailure(e, p).reason), RemoteConfigUtils.toRecord(p, System.currentTimeMillis() - start))
                }
            )
        }
    }

    companion object {
        fun classifyFailure(e: Throwable, p: RequestTiming): FailureReason {
            // Checks at most eight links of the cause chain in a fixed order. For example, an
            // UnknownHostException wrapping an SSLException reports dns_fail.
            val chain = generateSequence(e) { it.cause }.take(8).toList()
            if (chain.any { it is UnknownHostException }) return FailureReason(Phase.DNS, "dns_fail")
            if (chain.any { it is SocketTimeoutException || it is InterruptedIOException }) return FailureReason(classifyPhase(p), "timeout")
            // Matching is a case-insensitive substring test, so a message such as Connection RESET
            // by peer gives connection_reset.
            chain.any { ex ->
                val m = ex.message ?: return@any false
                listOf("reset", "econnreset", "abort", "stream was reset", "broken pipe").any { m.contains(it, ignoreCase = true) }
            }.let { if (it) return FailureReason(classifyPhase(p), "connection_reset") }
            if (chain.any { it is ConnectException }) return FailureReason(Phase.CONNECT, "connection_refused")
            if (chain.take(8).any { it is SSLException }) return FailureReason(Phase.TLS, "tls_fail")
            return if (p.responseHeadersStart == 0L) FailureReason(classifyPhase(p), "io_error") else FailureReason(Phase.READ, "io_error")
        }

        /**
         * A zero mark means the event was not recorded. The first stage started but unfinished
         * wins, checked in the order DNS, TLS, connect. If none is pending and requestHeadersEnd
         * is zero, the phase is WRITE.
         */
        fun classifyPhase(p: RequestTiming): Phase = when {
            p.dnsStart != 0L && p.dnsEnd == 0L -> Phase.DNS
            p.tlsStart != 0L && p.tlsEnd == 0L -> Phase.TLS
            p.connectStart != 0L && p.connectEnd == 0L -> Phase.CONNECT
            p.requestHeadersEnd == 0L -> Phase.WRITE
            else -> Phase.READ
        }
    }
}
