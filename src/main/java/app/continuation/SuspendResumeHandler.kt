/*
 * Computes the owner's value and completes the owner's continuation with either that value or the
 * thrown error, each exactly once.
 */
package app.continuation

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.ExperimentalCoroutinesApi

/**
 * 执行挂起任务并把结果交回持有者的续体；上下文带调度器时直接在当前线程恢复。
 */
internal object SuspendResumeHandler {
    @OptIn(ExperimentalCoroutinesApi::class, ExperimentalStdlibApi::class)
    suspend fun handle(owner: CoroutineOwner) {
        val continuation = owner.continuation
        // Catching Throwable sends every failure to the continuation, not to the caller; the
        // return stops a second resume.
        val result = try {
            owner.compute()
        } catch (e: Throwable) {
            val dispatcher = continuation.context[CoroutineDispatcher]
            if (dispatcher != null) {
                with(continuation) { dispatcher.resumeUndispatchedWithException(e) }
            } else {
                continuation.resumeWithException(e)
            }
            return
        }
        // The dispatcher is looked up the same way on success; a context without one falls back to
        // plain resume.
        val dispatcher = continuation.context[CoroutineDispatcher]
        if (dispatcher != null) {
            with(continuation) { dispatcher.resumeUndispatched(result) }
        } else {
            continuation.resume(result)
        }
    }
}
