/*
 * Returns an iterator over a view's direct children, or null for any view that is not a ViewGroup.
 */
package view.tree

import android.view.View
import android.view.ViewGroup

class ChildIteratorFunction : (View) -> Iterator<View>? {
    override fun invoke(view: View): Iterator<View>? = (view as? ViewGroup)?.let(::ChildViewIterator)

    companion object {
        val instance = ChildIteratorFunction()
    }
}
