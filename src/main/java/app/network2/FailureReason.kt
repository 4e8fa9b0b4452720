package app.network2

/** Where a request failed and why ("timeout", "dns_fail", "tls_fail", …). */
data class FailureReason(val phase: Phase, val reason: String)
