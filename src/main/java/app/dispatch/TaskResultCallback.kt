package app.dispatch

import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import configsync.ConsentRequestHandler

/**
 * Runs once the [chained] task has finished (kind 15): when it failed, the opener [owner] schedules
 * its retry; the chained task's result is handed on.
 */
class TaskResultCallback(
    @JvmField val kind: Int,
    @JvmField val owner: Any?,
    @JvmField val chained: Task<*>
) : Continuation<List<Task<*>>, Any?> {

    override fun then(task: Task<List<Task<*>>>): Any? {
        if (!chained.isSuccessful) {
            (owner as ConsentRequestHandler).scheduleRetry()
            return null
        }
        return chained.result
    }
}
