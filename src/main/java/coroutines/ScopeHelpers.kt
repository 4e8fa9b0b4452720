package coroutines

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** A started coroutine, as [launchJob] returns it. */
typealias RewardJob = Job

object DispatchersHolder {
    val io: CoroutineDispatcher = Dispatchers.IO
}

/** The job of a long-lived scope: one failing child does not cancel the others. */
fun ScopeJob(): CompletableJob = SupervisorJob()

fun createScope(context: CoroutineContext): CoroutineScope = CoroutineScope(context)

fun CoroutineScope.launchJob(block: suspend CoroutineScope.() -> Unit): RewardJob = launch(block = block)

suspend fun <T> runWithContext(context: CoroutineContext, block: suspend CoroutineScope.() -> T): T =
    withContext(context, block)

suspend fun delay(timeMillis: Long) = kotlinx.coroutines.delay(timeMillis)

fun CoroutineScope.cancelScope() = cancel()
