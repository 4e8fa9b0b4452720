package app.ui.list

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.premium2.DeviceAdapter

/**
 * Row click of a selectable list. Kind 1 is the settings button of a device row: the tapped row
 * becomes the selected one, and both it and the previously selected row are rebound with the
 * "select" payload, so the selected row shows its remove button. Any other kind is a choice row
 * of an [OptionListAdapter], which marks the tapped row as the chosen one.
 */
class FeedbackImageListener(
    private val position: Int,
    private val kind: Int,
    private val adapter: RecyclerView.Adapter<*>
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            1 -> {
                val devices = adapter as DeviceAdapter
                val previous = devices.selectedPosition
                devices.selectedPosition = position
                if (previous >= 0) devices.notifyItemChanged(previous, "select")
                devices.notifyItemChanged(position, "select")
            }
            else -> {
                val options = adapter as OptionListAdapter
                val previous = options.selected
                options.selected = position
                if (previous >= 0) options.notifyItemChanged(previous)
                options.notifyItemChanged(position)
            }
        }
    }
}
