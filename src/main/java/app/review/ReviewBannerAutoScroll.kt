/*
 * Pages a ReviewBannerView forward by one with animation, in a loop tied to the caller's scope;
 * each tick waits first, then skips if the view is detached, hidden, has one item, is paused, or
 * its adapter has under two items.
 */
package app.review

import com.pack.deeply.words.view.ReviewBannerView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

// Advances the banner page after each interval while the scope stays active.
suspend fun CoroutineScope.autoScroll(view: ReviewBannerView) {
    while (isActive) {
        delay(view.autoScrollIntervalMs)

        if (!view.isAttachedToWindow || !view.isShown) continue
        if (view.items.size <= 1) continue
        if (!view.isAutoScrolling) continue

        val pager = view.pager
        val adapter = pager.adapter
        if (adapter != null && adapter.itemCount > 1) {
            val currentItem = pager.currentItem
            val nextItem = currentItem + 1
            pager.setCurrentItem(nextItem, true)
        }
    }
}
