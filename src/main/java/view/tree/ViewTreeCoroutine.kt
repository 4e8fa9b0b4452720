/*
 * Yields the view itself, then, for a ViewGroup, every descendant depth-first through
 * ViewTreeIterator.
 */
package view.tree

import android.view.View
import android.view.ViewGroup
import kotlin.sequences.SequenceScope

internal suspend inline fun SequenceScope<View>.viewTreeCoroutine(view: View) {
    yield(view)
    if (view is ViewGroup) {
        yieldAll(ViewTreeIterator(
            ChildViewIterator(view),
            ChildIteratorFunction.instance
        ))
    }
}
