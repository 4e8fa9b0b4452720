/*
 * Replays the animator every 4 seconds until the owner's view model reports isRefreshing, built as
 * a coroutine state machine. invoke builds a fresh instance through create and runs invokeSuspend.
 * Each delay that suspends returns COROUTINE_SUSPENDED, and resuming later re-enters
 * invokeSuspend.
 */
package app.home

import android.animation.ObjectAnimator
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class AnimatorLoopSuspend(
    private val owner: HomeFragment,
    private val animator: ObjectAnimator,
    completion: Continuation<Any?>?,
) : SuspendLambda(2, completion),
    Function2<CoroutineScope, Continuation<*>, Any?> {

    /**
     * Resume point: 0 on first entry and 1 after a suspension in delay. Any other value makes
     * invokeSuspend throw.
     */
    private var label = 0

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        @Suppress("UNCHECKED_CAST")
        return AnimatorLoopSuspend(owner, animator, completion as Continuation<Any?>)
    }

    override fun invoke(p1: CoroutineScope, p2: Continuation<*>): Any? {
        return (create(p1, p2) as AnimatorLoopSuspend).invokeSuspend(Unit)
    }

    override fun invokeSuspend(result: Any): Any? {
        val coroutineSuspended = COROUTINE_SUSPENDED

        return when (label) {
            0, 1 -> {
                ResultKt.throwOnFailure(result)

                // 在 isRefreshing 变为 true 之前，每 4 秒重播一次动画
                while (true) {
                    val refreshing = owner.vpnViewModel.isRefreshing
                    if (refreshing) break
                    animator.start()
                    label = 1
                    // label is set before suspending so that re-entry lands back in the loop,
                    // which checks isRefreshing again before replaying.
                    if (delay(4000L, this) === coroutineSuspended) return coroutineSuspended
                }
                Unit
            }
            else -> {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
        }

    }
}
