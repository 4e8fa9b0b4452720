/*
 * Orders values with one comparator whose behaviour is picked by kind, with source cast to
 * whatever that kind needs: a toggle group, a key function or a map of delay entries keyed by node
 * id. Kind 0 ranks buttons by p, then by pressed state, then by position in the group. Kind 1
 * compares extracted keys with nulls first. Kind 2 and every higher kind compare the delayMillis
 * looked up for each node's id.
 */
package app.sorting

import app.compare.compareNullsFirst
import app.probe.ConfirmedNode
import app.probe.ProbeEntry
import app.probe.XrayProxyNode
import com.google.android.material.button.MaterialButton
import com.google.android.material.button.MaterialButtonToggleGroup

class SortComparator(
    private val source: Any,
    private val kind: Int,
) : Comparator<Any?> {
    override fun compare(left: Any?, right: Any?): Int {
        val target = source
        when (kind) {
            0 -> {
                val a = left as MaterialButton
                val b = right as MaterialButton
                var cmp = a.p.compareTo(b.p)
                if (cmp != 0) return cmp
                cmp = a.isPressed.compareTo(b.isPressed)
                if (cmp != 0) return cmp
                // indexOfChild gives -1 for a view that is not a child, so such a button sorts
                // before every child of the group.
                val parent = target as MaterialButtonToggleGroup
                val idxA = parent.indexOfChild(a)
                val idxB = parent.indexOfChild(b)
                return idxA.compareTo(idxB)
            }
            1 -> {
                val keyFn = target as (Any?) -> Comparable<Any?>?
                return compareNullsFirst(keyFn(left), keyFn(right))
            }
            2 -> {
                val a = left as XrayProxyNode
                val entries = target as Map<String, ProbeEntry>
                // A node id with no entry counts as a delay of 0, so it ties with a measured zero
                // instead of failing.
                val delayA = entries[a.id]?.delayMillis ?: 0
                val delayB = entries[(right as XrayProxyNode).id]?.delayMillis ?: 0
                return compareNullsFirst(delayA, delayB)
            }
            else -> {
                val map = target as LinkedHashMap<String, ConfirmedNode>
                val a = left as XrayProxyNode
                // getValue throws NoSuchElementException when an id is absent, so every node being
                // sorted must have an entry in the map.
                val delayA = map.getValue(a.id).delayMillis
                val delayB = map.getValue((right as XrayProxyNode).id).delayMillis
                return compareNullsFirst(delayA, delayB)
            }
        }
    }
}
