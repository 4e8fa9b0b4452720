package O5

/** A message type with one shared default instance. */
class h_2 private constructor() {
    companion object {
        private val DEFAULT = h_2()

        /** The default instance; every call gives the same one. */
        @JvmStatic
        fun d(): h_2 = DEFAULT
    }
}
