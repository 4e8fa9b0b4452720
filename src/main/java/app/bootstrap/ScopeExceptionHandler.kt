package app.bootstrap

import android.util.Log
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

/**
 * The exception handler of a scope built by ServiceFactory: an uncaught failure is logged, tagged
 * with the scope's [kind], and the scope's other work goes on.
 */
class ScopeExceptionHandler(
    key: CoroutineExceptionHandler.Key,
    private val kind: Int,
) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        Log.e("scope-$kind", exception.toString(), exception)
    }
}
