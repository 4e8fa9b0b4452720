package text

/** Builds indented text, as the view tree dumps in the ad logs are written. */
object HostProvider {

    /** A builder starting with [indent], for the caller to add to. */
    @JvmStatic
    fun indent(indent: String): StringBuilder = StringBuilder(indent)
}
