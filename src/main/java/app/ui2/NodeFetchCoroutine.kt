/*
 * Coroutine body that hands one ping result to the server registry and returns the registry's
 * Boolean answer as its own result.
 */
package app.ui2

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** 把测速结果交给 [app.probe.ServerRegistry.putServer]，并返回其结果。 */
class NodeFetchCoroutine(
    private val result: app.probe.PingResult,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>? = null
) : suspend (CoroutineScope) -> Boolean {
    override suspend fun invoke(scope: CoroutineScope) = app.probe.ServerRegistry.putServer(result)
}
