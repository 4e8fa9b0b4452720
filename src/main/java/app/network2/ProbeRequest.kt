package app.network2

/** One request for [OkHttpFetcher]: where, which headers and body, within what time. */
data class ProbeRequest(
    val url: String,
    val headers: Map<String, String>,
    val body: ByteArray,
    val timeoutMillis: Long,
    val tag: String,
)
