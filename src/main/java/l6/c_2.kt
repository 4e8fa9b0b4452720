package l6

/** Holds an ad's model [d]. */
class c_2 {
    @JvmField
    var d: Any? = null
}
