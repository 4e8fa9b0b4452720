/*
 * Merges eight LiveData streams from the AddRulesFragment's view model into one flow of value
 * arrays and hands each array to a SubscriptionFlowCollector wrapping a StateCollector.
 */
package app.home

import androidx.lifecycle.asFlow
import app.premium.StateCollector
import kotlinx.coroutines.flow.combine

class ViewModelFlowCollector(private val owner: AddRulesFragment) {
    /**
     * combine produces nothing until every one of the eight streams has emitted at least once.
     */
    suspend fun run() {
        // Re-emits the latest values of all eight view model streams together
        combine<Any?, Array<Any?>>(owner.viewModel.allowed.asFlow(), owner.viewModel.selected.asFlow(), owner.viewModel.whitelist.asFlow(), owner.viewModel.blacklist.asFlow(), owner.viewModel.systemApps.asFlow(), owner.viewModel.userApps.asFlow(), owner.viewModel.recent.asFlow(), owner.viewModel.favorites.asFlow()) { values -> values }.collect(SubscriptionFlowCollector(StateCollector(owner, 10)))
    }
}
