/*
 * Clears the devices screen's loading flag in the caller's context, then switches to the main
 * dispatcher to show the removal result and update the list.
 */
package app.ui2

import app.premium2.DeviceAdapter
import com.pack.deeply.words.pages.activity.MyDevicesActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun DeviceObserverCoroutine(success: Boolean, activity: MyDevicesActivity, adapter: DeviceAdapter, itemPosition: Int) {
    activity.getViewModel().loading.value = false
    withContext(Dispatchers.Main) {
        RemoveDeviceCoroutine(success, activity, adapter, itemPosition)
    }
}
