/*
 * Walks a ViewGroup's direct children by index and rereads childCount on each check. remove()
 * deletes the last returned child and steps back so that no child is skipped.
 */
package view.tree

import android.view.View
import android.view.ViewGroup

class ChildViewIterator(private val group: ViewGroup) : MutableIterator<View> {
    var index = 0

    override fun hasNext(): Boolean = index < group.childCount

    override fun next(): View {
        val i = index++
        return group.getChildAt(i) ?: throw IndexOutOfBoundsException()
    }

    override fun remove() {
        group.removeViewAt(--index)
    }
}
