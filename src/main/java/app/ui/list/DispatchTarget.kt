package app.ui.list

import android.content.Context
import android.content.res.Resources
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.feature.FeatureFlagSet
import playback.BasePlayerApi

/**
 * Owner of the settings lists (mode 0 of [OptionListAdapter] and [FaqListAdapter]): the context
 * their rows are inflated with, and the commands now available (null: none, every row hidden).
 * The lists show in [popupWindow], dropped down from [anchorView]; row 0 of the settings rows
 * ([rowsAdapter]) opens [firstRowPanel], row 1 [secondRowPanel]. The rows act on [player].
 */
class DispatchTarget(val context: Context) {
    var flags: FeatureFlagSet? = null

    var player: BasePlayerApi? = null

    val resources: Resources
        get() = context.resources

    lateinit var rowsAdapter: RecyclerView.Adapter<*>

    lateinit var firstRowPanel: RecyclerView.Adapter<*>

    lateinit var secondRowPanel: RecyclerView.Adapter<*>

    var anchorView: View? = null

    private val listView = RecyclerView(context).apply { layoutManager = LinearLayoutManager(context) }

    val popupWindow = PopupWindow(listView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)

    /** Shows [panel]'s rows in the popup, dropped down from [anchor]. */
    fun showPanel(panel: RecyclerView.Adapter<*>, anchor: View) {
        listView.adapter = panel
        popupWindow.dismiss()
        popupWindow.showAsDropDown(anchor)
    }
}
