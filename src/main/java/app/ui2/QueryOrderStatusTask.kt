/*
 * Looks up the history order for the activity's product id. It then passes the result, which may
 * be null, to QueryOrderResultJob on the main thread.
 */
package app.ui2

import app.billing.ThirdPayHistoryOrder
import app.billing.queryHistoryLambda
import com.pack.deeply.words.pages.activity.QueryOrderStatueActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

class QueryOrderStatusTask(
    private val activity: QueryOrderStatueActivity,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>? = null
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        // queryHistoryLambda is launched in the given scope with the continuation, and invoke
        // stays suspended until that continuation is resumed or the caller is cancelled.
        val result = suspendCancellableCoroutine<ThirdPayHistoryOrder?> { cont -> scope.launch { queryHistoryLambda(cont, activity.productId) } }
        withContext(Dispatchers.Main, QueryOrderResultJob(result, activity, null) as suspend kotlinx.coroutines.CoroutineScope.() -> Unit)
}
}
