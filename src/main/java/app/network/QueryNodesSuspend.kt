/*
 * Runs queryNodesBody on the IO dispatcher with null values turned into empty strings, passing
 * secondaryValue before primaryValue.
 */
package app.network

import com.pack.deeply.words.pages.bean.NodeQuery
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun CoroutineScope.queryNodesSuspend(param: NodeQuery, primaryValue: String?, secondaryValue: String?) {
    // Failures are swallowed; the result is not used.
    runCatching {
        withContext(Dispatchers.IO) {
            queryNodesBody(param, secondaryValue.orEmpty(), primaryValue.orEmpty())
        }
    }
}
