package configsync

import java.util.Date
import java.util.concurrent.Executor

/**
 * The live config stream's opener: while enabled, it waits out the stored backoff (scheduleRetry)
 * or opens the stream from the tasks of its task source, on its executor.
 */
abstract class ConsentRequestHandler(
    val stateStore: StateStore,
    val clock: Clock,
    val taskSource: Any,
    val executor: Executor,
) {
    abstract fun isEnabled(): Boolean

    abstract fun scheduleRetry()

    /** The stored backoff. */
    fun interface StateStore {
        fun currentState(): State
    }

    /** Until when the stream must not be opened again. */
    class State(val expiration: Date)

    fun interface Clock {
        fun currentTimeMillis(): Long
    }
}
