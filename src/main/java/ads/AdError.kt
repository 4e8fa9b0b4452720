package ads

/**
 * Why an ad failed to load or show: a [code] (the constants below; 10 is a configuration error) and
 * a message, which defaults to the code's description.
 */
open class AdError(val code: Int, message: String?) {

    constructor(message: String) : this(0, message)

    val message: String = message ?: describe(code)

    override fun toString(): String = message

    companion object {
        @JvmField val NOT_READY = AdError(1, null)
        @JvmField val NO_FILL = AdError(3, null)
        @JvmField val NOT_INITIALIZED = AdError(7, null)
        @JvmField val TIMEOUT = AdError(8, null)
        @JvmField val NO_CONNECTION = AdError(9, null)
        @JvmField val SDK_DISABLED = AdError(14, null)
        @JvmField val EXPIRED = AdError(1, "Ad expired")

        fun describe(code: Int): String = when (code) {
            1 -> "Ad are not ready"
            2 -> "Rejected"
            3 -> "No Fill"
            6 -> "Reached cap for user"
            7 -> "Not initialized"
            8 -> "Timeout"
            9 -> "No internet connection detected"
            10 -> "Invalid configuration"
            11 -> "Interval between impressions has not yet passed"
            12 -> "Another fullscreen ad is already displayed"
            13 -> "The app is in background"
            14 -> "Manager is disabled"
            else -> "Internal error"
        }
    }
}
