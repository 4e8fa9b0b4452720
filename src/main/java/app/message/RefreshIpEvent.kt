package app.message

/**
 * Data value with one message that defaults to refreshIP when omitted.
 */
data class RefreshIpEvent(val msg: String = "refreshIP") {
    override fun toString(): String = "RefreshIP(msg=$msg)"
}
