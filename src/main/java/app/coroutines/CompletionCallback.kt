package app.coroutines

import app.concurrent.FutureCompleter
import app.jobs.DeferredResult
import app.jobs.TaskJob
import kotlinx.coroutines.ExperimentalCoroutinesApi
import java.util.concurrent.CancellationException

/**
 * Completion handler of a coroutine job. Kind 2, the one the program builds, hands [deferred]'s
 * outcome to a future's [completer]: its result, its cancellation, or its failure.
 */
class CompletionCallback(
    private val kind: Int,
    private val completer: FutureCompleter,
    private val deferred: TaskJob,
) : (Throwable?) -> Unit {
    @OptIn(ExperimentalCoroutinesApi::class)
    override fun invoke(cause: Throwable?) {
        when (cause) {
            null -> completer.set((deferred as DeferredResult).getCompleted())
            is CancellationException -> completer.setCancelled()
            else -> completer.setException(cause)
        }
    }
}
