/*
 * Shows the result of removing a device and updates the devices screen to match, while a failure
 * only shows an error toast. On success with no raw body held, it reloads the whole list and keeps
 * the screen open. Otherwise it removes the single row in place, sets the refresh result and
 * closes the screen.
 */
package app.ui2

import android.widget.Toast
import app.premium2.DeviceAdapter
import com.pack.deeply.words.R
import com.pack.deeply.words.pages.activity.MyDevicesActivity

fun RemoveDeviceCoroutine(success: Boolean, activity: MyDevicesActivity, adapter: DeviceAdapter, itemPosition: Int) {
    if (success) {
        Toast.makeText(activity, activity.getString(R.string.remove_success), Toast.LENGTH_SHORT).show()
        val isInitialLoad = activity.rawBody.isEmpty()

        if (isInitialLoad) {
            activity.loadDevices()
            val devices = activity.devices
            // The adapter gets a fresh mutable copy and loses its selection, so the full redraw
            // shows no stale highlight.
            adapter.devices = devices.toMutableList()
            adapter.selectedPosition = -1
            adapter.notifyDataSetChanged()
            // The mine screen counts the devices again when this screen closes.
            if (activity.getViewModel().needRefresh) activity.setResult(1007)

        } else {
            // The row is removed from a copy, and then the removed row and every row after it are
            // notified. For example, removing position 2 of 5 leaves 4 items and refreshes
            // positions 2 to 3. itemPosition must be inside the list, or removeAt throws.
            adapter.devices = adapter.devices.toMutableList().also { it.removeAt(itemPosition) }
            adapter.selectedPosition = -1
            adapter.notifyItemRemoved(itemPosition)
            adapter.notifyItemRangeChanged(itemPosition, adapter.devices.size - itemPosition)
            if (activity.getViewModel().needRefresh) {
                activity.setResult(1007)
            }
            // Only this branch closes the screen after updating it.
            activity.finish()
        }
    } else {
        Toast.makeText(activity, activity.getString(R.string.remove_error), Toast.LENGTH_SHORT).show()
    }
}
