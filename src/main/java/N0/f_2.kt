package N0

/**
 * A DASH stream's media source: [L] is the offset of the server's clock from the device's elapsed
 * realtime (ms, Long.MIN_VALUE + 1 while unknown), and [v] works the manifest's timeline out anew.
 */
abstract class f_2 {
    @JvmField
    var L = -9223372036854775807L

    /** Works the manifest's timeline out anew; [scheduleRefresh] also plans its next refresh. */
    abstract fun v(scheduleRefresh: Boolean)
}
