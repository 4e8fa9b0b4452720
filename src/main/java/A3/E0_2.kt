package A3

/** The host of an MRAID ad: its expand state [h] (null when nothing is expanded) and ad holder [c]. */
class E0_2 {
    @JvmField
    var h: Any? = null

    @JvmField
    var c: Any? = null
}
