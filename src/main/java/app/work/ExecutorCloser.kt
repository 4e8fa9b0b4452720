/*
 * Shuts an executor down and blocks until it terminates, returning at once if it already has. Each
 * wait lasts up to a day and repeats until termination.
 */
package app.work

import java.util.concurrent.ExecutorService
import java.util.concurrent.TimeUnit

/** Closes an executor: shuts it down and waits until its tasks are done. */
object ExecutorCloser {
    @JvmStatic
    fun close(executor: ExecutorService) {
        var terminated = executor.isTerminated
        if (terminated) {
            return
        }
        executor.shutdown()
        var interrupted = false
        while (!terminated) {
            try {
                terminated = executor.awaitTermination(1L, TimeUnit.DAYS)
            } catch (e: InterruptedException) {
                // The first interrupt moves on to shutdownNow, and later ones only keep the wait
                // going. The interrupt flag is set again at the end so the caller still sees it.
                if (!interrupted) {
                    executor.shutdownNow()
                    interrupted = true
                }
            }
        }
        if (interrupted) {
            Thread.currentThread().interrupt()
        }
    }
}
