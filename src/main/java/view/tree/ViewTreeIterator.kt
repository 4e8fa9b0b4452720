package view.tree

import android.view.View

class ViewTreeIterator(
    rootIterator: ChildViewIterator,
    val childSelector: ChildIteratorFunction
) : Iterator<View> {
    /**
     * This is a stack of parent-level iterators held while their children are visited.
     */
    val pending = ArrayList<Iterator<View>>()
    var current: Iterator<View> = rootIterator

    override fun hasNext(): Boolean = current.hasNext()

    // Depth-first: descend into a view's children, climb back up once a level is used up.
    override fun next(): View {
        val view = current.next()
        val childIterator = childSelector(view)
        if (childIterator?.hasNext() == true) {
            pending += current
            current = childIterator
        }
        // Used-up levels are popped at once, so hasNext on current alone answers for the whole
        // remaining tree.
        while (!current.hasNext() && pending.isNotEmpty()) {
            current = pending.last()
            pending.removeLast()
        }
        return view
    }
}
