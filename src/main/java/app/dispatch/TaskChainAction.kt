package app.dispatch

import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

/**
 * Chained after two tasks have both finished (kind 2, for a config stream's opener [owner]): it
 * fails with the first task's failure, else the second's, and otherwise goes on with both
 * results.
 */
class TaskChainAction(
    @JvmField val owner: Any?,
    @JvmField val first: Task<*>,
    @JvmField val second: Task<*>,
    @JvmField val kind: Int
) : Continuation<List<Task<*>>, Task<List<Any?>>> {

    override fun then(task: Task<List<Task<*>>>): Task<List<Any?>> {
        for (part in listOf(first, second)) {
            if (!part.isSuccessful) {
                return Tasks.forException(part.exception ?: IllegalStateException("task was cancelled"))
            }
        }
        return Tasks.forResult(listOf(first.result, second.result))
    }
}
