/*
 * Collects owner.analytics into a StateCollector made from the owner and 1; the call suspends
 * until that flow completes.
 */
package app.session

import app.premium.StateCollector
import kotlinx.coroutines.CoroutineScope

internal class SessionFlowCollector(
    private val owner: SessionRepository
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val collector = StateCollector(owner, 1)
        owner.analytics.collect(collector)
    }
}
