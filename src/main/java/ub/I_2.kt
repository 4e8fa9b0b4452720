package ub

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/** Coroutine builders. */
object I_2 {
    /**
     * Launches [block] in [scope] with [context] added; bit 1 of [defaults] means no context was
     * given (the scope's own is used).
     */
    @JvmStatic
    fun z(scope: CoroutineScope, context: CoroutineContext, block: suspend (CoroutineScope) -> Unit, defaults: Int): Job =
        scope.launch(if (defaults and 1 != 0) EmptyCoroutineContext else context) { block(this) }
}
