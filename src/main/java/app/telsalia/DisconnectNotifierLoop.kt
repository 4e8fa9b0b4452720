package app.telsalia

import kotlinx.coroutines.CoroutineScope

/**
 * The free tier's disconnect countdown as a coroutine body (kind 2, started by the home screen
 * once a free user is connected): [vipExpiryMonitor].
 */
class DisconnectNotifierLoop(
    private val kind: Int,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>? = null
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (kind == 2) vipExpiryMonitor()
    }
}
