package app.premium2

import androidx.recyclerview.widget.RecyclerView

/**
 * Watches FaqCategoryAdapter's data: categories that arrive after the list is attached get the
 * default category expanded (expandDefaultCategory does it only once).
 */
class ExpandStateObserver(private val adapter: FaqCategoryAdapter, private val kind: Int) :
    RecyclerView.AdapterDataObserver() {

    override fun onChanged() = adapter.expandDefaultCategory()

    override fun onItemRangeInserted(positionStart: Int, itemCount: Int) = adapter.expandDefaultCategory()
}
