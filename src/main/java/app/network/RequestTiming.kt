package app.network

/**
 * A request's marks in System.nanoTime(), 0 while a step has not happened, and the failure's
 * class name. [NetworkTimingListener] fills them for a request tagged with one.
 */
class RequestTiming {
    @Volatile var dnsStart = 0L
    @Volatile var dnsEnd = 0L
    @Volatile var connectStart = 0L
    @Volatile var tlsStart = 0L
    @Volatile var tlsEnd = 0L
    @Volatile var connectEnd = 0L
    @Volatile var requestHeadersEnd = 0L
    @Volatile var requestBodyEnd = 0L
    @Volatile var responseHeadersStart = 0L
    @Volatile var transferStart = 0L
    @Volatile var transferEnd = 0L

    /** Set when the call failed during a started TLS handshake. */
    @Volatile var failureAfterConnect: String? = null
    @Volatile var failureName: String? = null

    fun tcpMs(): Long = Timings.elapsedMillis(connectStart, connectEnd)

    /** From the request sent to the first response byte. */
    fun firstByteMs(): Long =
        Timings.elapsedMillis(maxOf(requestHeadersEnd, requestBodyEnd), responseHeadersStart)
}
