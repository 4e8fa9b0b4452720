package app.home

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import app.billing.BillingManager
import app.premium.StateCollector
import kotlinx.coroutines.CoroutineScope

/**
 * Awaits BillingManager.parseConfigs, then collects eventFlowView into
 * StateCollector(owner, 11) for the coroutine's lifetime.
 */
class PurchaseFlowSuspend(
    private val owner: PremiumFragment2,
    completion: Continuation<Any?>?,
) : SuspendLambda(2, completion),
    Function2<CoroutineScope, Continuation<*>, Any?> {

    private var label = 0

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        @Suppress("UNCHECKED_CAST")
        return PurchaseFlowSuspend(owner, completion as Continuation<Any?>)
    }

    override fun invoke(p1: CoroutineScope, p2: Continuation<*>): Any? {
        (create(p1, p2) as PurchaseFlowSuspend).invokeSuspend(Unit)
        return COROUTINE_SUSPENDED
    }

    override fun invokeSuspend(result: Any): Any? {
        val coroutineSuspended = COROUTINE_SUSPENDED
        when (label) {
            0 -> {
                ResultKt.throwOnFailure(result)

                // Set before the call so a resume continues to collect instead of parsing again.
                label = 1
                if (BillingManager.parseConfigs(this) === coroutineSuspended) return coroutineSuspended
            }
            1 -> {
                ResultKt.throwOnFailure(result)

            }
            2 -> {
                ResultKt.throwOnFailure(result)

                // collect 永不正常返回
                throw KotlinNothingValueException()
            }
            else -> {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
        }
        val j = BillingManager.eventFlowView

        val c = StateCollector(owner, 11)
        // Label 2 is reached only if collect resumes normally, which is treated as unreachable.
        label = 2
        j.collect(c, this)
        return coroutineSuspended
    }

}
