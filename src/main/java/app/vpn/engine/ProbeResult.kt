package app.vpn.engine

/**
 * A teardown's outcome: [errors] are what keeps the runtime or data plane up, [fallbackErrors]
 * leftovers (probe operations, temporary outbounds) that do not.
 */
data class ProbeResult(
    val errors: List<ProbeError>,
    val fallbackErrors: List<ProbeError> = emptyList(),
) {
    /** "operation: message" for each error, joined by "; ". */
    fun summary(): String = (errors + fallbackErrors).joinToString("; ") { "${it.operation}: ${it.message}" }
}
