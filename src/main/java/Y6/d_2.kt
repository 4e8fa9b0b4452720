package Y6

import java.util.EnumMap

/** Encodes contents as a barcode of the given format into a bit matrix. */
interface d_2 {
    fun l(contents: String?, format: Int, hints: EnumMap<*, *>?): b7.b_2?
}
