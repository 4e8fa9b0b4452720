package app.action

import android.view.View
import app.premium2.SelectionAdapter2

/** A row's click in the selection lists (kind 3 the languages, 6 the protocol options): selects its position. */
class IndexedClickAction(private val position: Int, private val kind: Int, private val adapter: SelectionAdapter2) :
    View.OnClickListener {
    override fun onClick(v: View) {
        adapter.selectIndex(position)
    }
}
