/*
 * Starts refreshConsoleCoroutine as an async child of the given scope and suspends until its token
 * string is returned.
 */
package app.network

import kotlinx.coroutines.async
import kotlinx.coroutines.CoroutineScope

suspend fun awaitRefreshCoroutine(scope: CoroutineScope): Any? {
    return scope.async { refreshConsoleCoroutine() }.await()
}
