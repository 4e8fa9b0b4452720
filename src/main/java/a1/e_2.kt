package a1

/** A countdown from [l]: whoever counts it down to 0 runs [d]. */
class e_2(@JvmField var l: Int, @JvmField val d: Action) {
    fun interface Action {
        fun a()
    }
}
