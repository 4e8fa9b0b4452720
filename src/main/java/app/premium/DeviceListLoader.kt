package app.premium

import app.network.UserSession
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * The account screen's first load, run on IO: with the device switch on, fetches the user info
 * again (it carries the device list and counts); the loading flag clears either way.
 */
class DeviceListLoader(
    private val deviceSwitch: Boolean,
    private val model: MineViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        if (deviceSwitch) UserSession.checkUserInfoAndConfig()
        model.loading.postValue(false)
    }
}
