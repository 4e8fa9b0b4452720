package workrunner

import androidx.work.ListenableWorker
import androidx.work.Logger
import java.util.concurrent.Future

/**
 * Waits on a running worker's result future: a result that comes is kept in [result], and
 * [finishWork] ends the run whatever the outcome.
 */
abstract class WorkFutureObserver(
    val resultFuture: Future<ListenableWorker.Result?>,
    val spec: Spec,
) {
    var result: ListenableWorker.Result = ListenableWorker.Result.failure()

    abstract fun finishWork()

    /** The worker being run, by its class name. */
    class Spec(val workerName: String)

    companion object {
        val logTag: String = Logger.tagWithPrefix("WorkerWrapper")
    }
}
