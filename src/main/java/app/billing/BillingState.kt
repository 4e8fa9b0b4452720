package app.billing

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * The premium offer the home screen shows (PremiumWatcher): the default one by its code, or a
 * status ("trial", "buy") with the servers it offers; and the jobs that load and refresh it.
 */
object BillingState {
    val defaultOffer = MutableSharedFlow<String>(replay = 1)
    val offers = MutableSharedFlow<Pair<String, List<*>>>(replay = 1)
    @Volatile
    var loadJob: Job? = null
    @Volatile
    var refreshJob: Job? = null
}
