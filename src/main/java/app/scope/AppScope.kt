package app.scope

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/** The process-wide coroutine scope for work that outlives any screen (reports, start-up tasks). */
object AppScope {
    // A failing task does not cancel the others.
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    @JvmStatic
    fun scope(): CoroutineScope = scope

    /** Runs [block] on the scope; a failure in it ends there and reaches no caller. */
    @JvmStatic
    fun launchSafely(block: suspend CoroutineScope.() -> Unit): Job = scope.launch { runCatching { block() } }
}
