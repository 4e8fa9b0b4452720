package app.config

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2

/**
 * Keeps a fragment pager's pages in step with the page shown (PageChangeDispatcher kind 3 calls
 * refresh on every page selection and scroll-state change): once the pager is idle, the current
 * page's fragment may resume and the others stop at STARTED. The adapter adds page fragments
 * under the tag "f" + item id.
 */
class RemoteConfigUpdateBuilder(
    private val pager: ViewPager2,
    private val adapter: FragmentStateAdapter,
    private val fragmentManager: FragmentManager
) {
    private var primaryItemId = RecyclerView.NO_ID

    /** [dataSetChanged] redoes the update even when the current page is unchanged. */
    fun refresh(dataSetChanged: Boolean) {
        if (fragmentManager.isStateSaved || pager.scrollState != ViewPager2.SCROLL_STATE_IDLE) return
        val current = pager.currentItem
        if (adapter.itemCount == 0 || current >= adapter.itemCount) return
        val currentId = adapter.getItemId(current)
        if (currentId == primaryItemId && !dataSetChanged) return
        primaryItemId = currentId

        val transaction = fragmentManager.beginTransaction()
        var toResume: Fragment? = null
        for (fragment in fragmentManager.fragments) {
            val itemId = fragment.tag?.takeIf { it.startsWith("f") }?.substring(1)?.toLongOrNull() ?: continue
            if (!fragment.isAdded) continue
            if (itemId == currentId) {
                toResume = fragment
            } else {
                transaction.setMaxLifecycle(fragment, Lifecycle.State.STARTED)
            }
            fragment.setMenuVisibility(itemId == currentId)
        }
        toResume?.let { transaction.setMaxLifecycle(it, Lifecycle.State.RESUMED) }
        if (!transaction.isEmpty) transaction.commitNow()
    }
}
