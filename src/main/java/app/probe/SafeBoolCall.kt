/*
 * Runs the block and maps any non-cancellation throwable to false, so cancellation still
 * propagates.
 */
package app.probe

import kotlinx.coroutines.CancellationException

/**
 * 捕异常返回 false 的 suspend 包装；取消异常照常抛出。
 */
class SafeBoolCall(
    private val block: suspend () -> Boolean,
) {
    suspend operator fun invoke(): Boolean =
        try { block() } catch (e: CancellationException) { throw e } catch (t: Throwable) { false }
}
