package reporting

import com.google.android.gms.tasks.Task
import java.util.concurrent.CancellationException
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Executor
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException

/** Waiting for a task's outcome, also on the main thread (a crash may happen there). */
object TaskUtils {
    /**
     * The task's result once it completes, waiting at most 4 seconds; a failed task throws its
     * failure wrapped in IllegalStateException, a cancelled one CancellationException.
     */
    @JvmStatic
    @Throws(InterruptedException::class, TimeoutException::class)
    fun <T> await(task: Task<T>): T {
        val latch = CountDownLatch(1)
        task.addOnCompleteListener(Executor(Runnable::run)) { latch.countDown() }
        latch.await(4, TimeUnit.SECONDS)
        return when {
            task.isSuccessful -> task.result
            task.isCanceled -> throw CancellationException("Task is already canceled")
            task.isComplete -> throw IllegalStateException(task.exception)
            else -> throw TimeoutException()
        }
    }
}
