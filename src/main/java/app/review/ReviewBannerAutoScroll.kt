package app.review

import com.pack.deeply.words.view.ReviewBannerView
import ub.F_2
import ub.I_2

// Advances the banner page after each interval while the scope stays active.
suspend fun F_2.autoScroll(view: ReviewBannerView) {
    while (I_2.v(this)) {
        I_2.m(view.autoScrollIntervalMs)

        // A skipped tick keeps looping and waits a full interval again, so the loop never exits
        // while hidden or paused.
        if (!view.isAttachedToWindow || !view.isShown) continue
        if (view.items.size <= 1) continue
        if (!view.isAutoScrolling) continue

        val pager = view.pager
        val adapter = pager.adapter
        if (adapter != null && adapter.itemCount > 1) {
            val currentItem = pager.currentItem
            val nextItem = currentItem + 1
            pager.e(nextItem, true)
        }
    }
}
