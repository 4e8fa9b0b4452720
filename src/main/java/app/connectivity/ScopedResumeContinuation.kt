package app.connectivity

import app.concurrent.ThreadLocalContext
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

// Runs block on the scope's dispatcher with the host's thread-local context, then resumes continuation with the result.
internal suspend inline fun <T> CoroutineScope.scopedResume(
    receiver: Analytics,
    continuation: CancellableContinuation<T>,
    noinline block: suspend CoroutineScope.() -> T,
) {
    // Throws if the scope's context has no ContinuationInterceptor.
    val dispatcher = coroutineContext[ContinuationInterceptor]!!
    val context = dispatcher + PendingCheckTask(dispatcher)
    val threadLocal = receiver.scopedThreadLocal
    val scopedContext = context + ThreadLocalContext(context, threadLocal)
    // If block throws, the exception propagates and continuation is never resumed.
    val result = withContext(scopedContext, block)
    continuation.resume(result)
}
