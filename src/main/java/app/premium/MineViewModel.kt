package app.premium

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * The account screens' view model (MineActivity, MyDevicesActivity): whether a logout, account
 * deletion or device removal runs, and whether the screen that opened the device list must refresh.
 */
class MineViewModel : ViewModel() {
    /** True while a request runs; the screens show their loading dialog for it. */
    val loading = MutableLiveData(false)

    /** Read once a device is removed: when true the device list closes with result 1007. */
    var needRefresh = false
}
