package e3

/** The shared generator of resource uris' model keys ([b]). */
class B_2 private constructor() {
    companion object {
        @JvmField
        val b = B_2()
    }
}
