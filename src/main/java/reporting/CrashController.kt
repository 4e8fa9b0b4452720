package reporting

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.io.File
import java.util.concurrent.Callable
import java.util.concurrent.Executors

/**
 * Writes the app's crash reports into [directory]; the writes run one after another on the
 * [worker]'s thread, never on the crashing one.
 */
class CrashController(@JvmField val directory: File) {
    @JvmField
    val worker = Worker()

    /** The single thread crash work runs on, and its [queue]. */
    class Worker {
        @JvmField
        val queue = Queue()
    }

    /** Runs the tasks [submit] is given in order; each one's outcome comes as a Task. */
    class Queue {
        private val executor = Executors.newSingleThreadExecutor()

        fun <T> submit(task: Callable<T>): Task<T> = Tasks.call(executor, task)
    }
}
