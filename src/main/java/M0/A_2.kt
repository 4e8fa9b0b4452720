package M0

/** An MRAID ad's expand state: whether it is expanded [a], and the dialog showing it [f]. */
class A_2 {
    @JvmField
    var a: Boolean = false

    @JvmField
    var f: Any? = null
}
