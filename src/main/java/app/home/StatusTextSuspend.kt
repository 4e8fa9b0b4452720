package app.home

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope
import app.network.RemoteConfigUtils

/**
 * Single step with no suspension point, so no label is kept.
 */
class StatusTextSuspend(
    private val owner: PremiumFragment2,
    private val text: String,
    completion: Continuation<Any?>?,
) : SuspendLambda(2, completion),
    Function2<CoroutineScope, Continuation<*>, Any?> {

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        @Suppress("UNCHECKED_CAST")
        return StatusTextSuspend(owner, text, completion as Continuation<Any?>)
    }

    override fun invoke(p1: CoroutineScope, p2: Continuation<*>): Any? {
        return (create(p1, p2) as StatusTextSuspend).invokeSuspend(Unit)
    }

    override fun invokeSuspend(result: Any): Any? {
        ResultKt.throwOnFailure(result)

        val s: PremiumFragment2 = owner
        // requireActivity throws if the fragment is detached when this runs. The picked base URL
        // becomes the status text.
        val statusText = RemoteConfigUtils.pickBaseUrl(s.requireActivity(), text)
        s.setStatusText(statusText)
        return Unit
    }
}
