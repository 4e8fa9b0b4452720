package Z

import androidx.core.view.WindowInsetsCompat

/** Window insets, over the support library's form; [a] answers for the inset types. */
class y0_2(@JvmField val a: Impl) {
    /** The insets' answers by inset type mask. */
    class Impl(private val insets: WindowInsetsCompat) {
        /** Whether the insets of [typeMask] are visible. */
        fun o(typeMask: Int): Boolean = insets.isVisible(typeMask)
    }
}
