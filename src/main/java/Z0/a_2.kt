package Z0

/**
 * The clock synced over SNTP: [b] guards it, [c] tells whether it has been synced, and [d] is the
 * offset of the server's time from the device's elapsed realtime, in milliseconds.
 */
object a_2 {
    @JvmField
    val b = Any()

    @JvmField
    var c: Boolean = false

    @JvmField
    var d: Long = 0L
}
