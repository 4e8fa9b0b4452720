package k2

import android.view.View

/** A view binding: the root view of the inflated layout. */
interface a_2 {
    fun getRoot(): View
}
