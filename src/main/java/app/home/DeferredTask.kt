/*
 * A no-argument function object that calls ConnectGateCoroutine.reallyStop with the host, token
 * and handled flag it was built with.
 */
package app.home

import kotlin.Unit
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

internal class DeferredTask(
    private val host: HomeFragment,
    timestamp: Long,
    private val token: Long,
    private val handled: Ref.BooleanRef,
    scope: CoroutineScope,
) : () -> Unit {
    override fun invoke() {
        System.currentTimeMillis()
        ConnectGateCoroutine.reallyStop(token, host, handled)
    }
}
