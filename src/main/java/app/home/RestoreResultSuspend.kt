package app.home

import app.network.AccountRepository
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda

/**
 * Coroutine body that runs AccountRepository.prefetchAll once. label records whether that call has
 * already suspended.
 */
class RestoreResultSuspend(
    arity: Int,
    completion: Continuation<Any?>?,
) : SuspendLambda(arity, completion),
    Function2<CoroutineScope, Continuation<*>, Any?> {

    private var label = 0

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        @Suppress("UNCHECKED_CAST")
        return RestoreResultSuspend(2, completion as Continuation<Any?>)
    }

    override fun invoke(p1: CoroutineScope, p2: Continuation<*>): Any? {

        return (create(p1, p2) as RestoreResultSuspend).invokeSuspend(Unit)
    }

    override fun invokeSuspend(result: Any): Any? {
        val coroutineSuspended = COROUTINE_SUSPENDED
        return when (label) {
            0 -> {
                ResultKt.throwOnFailure(result)

                // Set before the call so a resume after suspension enters case 1 instead of
                // calling prefetchAll again.
                label = 1
                if (AccountRepository.prefetchAll(this) === coroutineSuspended) return coroutineSuspended
                Unit
            }
            1 -> {
                // On resume this rethrows any failure from prefetchAll; otherwise the resumed
                // value is ignored.
                ResultKt.throwOnFailure(result)
                Unit
            }
            else -> {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
        }

    }
}
