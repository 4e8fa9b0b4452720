package app.premium2

import android.view.View

/**
 * A port row's click, on the row (kind 0) or on its check icon (kind 1): either picks the row's
 * port, which the adapter hands to its listener.
 */
class PortClickListener(
    private val adapter: SelectionAdapter2,
    private val holder: PayListViewHolder,
    private val kind: Int,
) : View.OnClickListener {
    override fun onClick(v: View) {
        val position = holder.bindingAdapterPosition
        // -1: the holder is no longer bound to a row.
        if (position != -1) adapter.setSelectedIndex(position)
    }
}
