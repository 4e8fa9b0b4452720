/*
 * Loads period info from ServerPeriodLoader on the IO dispatcher, then on the main dispatcher
 * shows it through PremiumTextCoroutine or, when the loader returns null, runs
 * PremiumFinishCoroutine instead.
 */
package app.ui2

import app.network.ServerPeriodLoader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PremiumStateTask(
    private val activity: com.pack.deeply.words.pages.activity.PremiumActivity,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>? = null
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
    // The branch below waits until this load has returned.
    val expiryInfo = withContext(Dispatchers.IO) { ServerPeriodLoader()() }
    if (expiryInfo != null) {
        withContext(Dispatchers.Main, PremiumTextCoroutine(activity, expiryInfo, null) as suspend kotlinx.coroutines.CoroutineScope.() -> Unit)
    } else {
        withContext(Dispatchers.Main, PremiumFinishCoroutine(activity, null) as suspend kotlinx.coroutines.CoroutineScope.() -> Unit)
    }
}
}
