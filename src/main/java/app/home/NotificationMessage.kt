package app.home

import app.async.CCServiceManager
import com.pack.deeply.words.pages.activity.MainActivity
import kotlinx.coroutines.CoroutineScope

/**
 * The protect-on-this-network connect, run on the main thread once the view model's connecting
 * flag is set: the fastest server is connected to, as the security notification's fast connect
 * does.
 */
class NotificationMessage(
    private val activity: MainActivity,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>? = null
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        CCServiceManager.connectFast()
        activity.homeFragment?.delayHandleActionFast()
    }
}
