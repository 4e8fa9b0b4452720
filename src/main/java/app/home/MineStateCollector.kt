package app.home

import android.view.View

/**
 * The mine screen's unread-notifications badge (kind 2, the collector MineFragment starts): the
 * count on the notification row, hidden at zero.
 */
class MineStateCollector(private val fragment: MineFragment, private val kind: Int) : (Int) -> Unit {
    override fun invoke(count: Int) {
        val badge = fragment.binding?.noteText ?: return
        badge.text = count.toString()
        badge.visibility = if (count > 0) View.VISIBLE else View.GONE
    }
}
