package app.network

import androidx.lifecycle.lifecycleScope
import app.premium.deviceRegistration
import app.premium2.DeviceAdapter
import app.ui2.DeviceObserverCoroutine
import com.pack.deeply.words.pages.activity.MyDevicesActivity
import com.pack.deeply.words.pages.bean.UserBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Confirm callback of the remove-device dialog on MyDevicesActivity: shows loading, sends the
 * removal of [device] for the screen's account off the main thread, then hands the result for row
 * [position] to DeviceObserverCoroutine. Kind 1 is the only kind callers build.
 */
class ActionHandler(
    private val position: Int,
    @Suppress("unused") private val kind: Int,
    private val activity: MyDevicesActivity,
    private val device: UserBean.LoginInfo,
    private val adapter: DeviceAdapter
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        activity.getViewModel().loading.value = true
        activity.lifecycleScope.launch {
            var ok = false
            withContext(Dispatchers.IO) {
                deviceRegistration(device.devId, activity.uid, true, activity.getViewModel()) { ok = it }
            }
            DeviceObserverCoroutine(ok, activity, adapter, position)
        }
        return Unit
    }
}
