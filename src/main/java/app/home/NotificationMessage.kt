package app.home

import app.async.CCServiceManager
import app.premium.PremiumViewModel
import kotlinx.coroutines.CoroutineScope

/**
 * The protect-on-this-network connect, run on the main thread once [viewModel]'s connecting flag
 * is set: it makes the fastest server the one to connect to, as the security notification's fast
 * connect does.
 */
class NotificationMessage(
    private val viewModel: PremiumViewModel,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>? = null
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        CCServiceManager.connectFast()
    }
}
