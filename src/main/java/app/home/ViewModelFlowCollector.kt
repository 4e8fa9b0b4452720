package app.home

import androidx.lifecycle.asFlow
import app.premium.StateCollector
import com.pack.deeply.words.pages.bean.RuleItemInfo
import kotlinx.coroutines.flow.combine

/**
 * Nothing reaches the collector until all eight streams have emitted at least once; after that,
 * any change re-emits every latest value, as one CombinedData in its field order.
 */
class ViewModelFlowCollector(private val owner: AddRulesFragment) {
    suspend fun run() {
        // Re-emits the latest values of all eight view model streams together
        combine(owner.viewModel.allowed.asFlow(), owner.viewModel.selected.asFlow(), owner.viewModel.whitelist.asFlow(), owner.viewModel.blacklist.asFlow(), owner.viewModel.systemApps.asFlow(), owner.viewModel.userApps.asFlow(), owner.viewModel.recent.asFlow(), owner.viewModel.favorites.asFlow()) { v -> CombinedData(v[0] as List<RuleItemInfo>, v[1] as List<RuleItemInfo>, v[2] as Set<String>, v[3] as Set<String>, v[4] as Set<String>, v[5] as Set<String>, v[6] as Set<String>, v[7] as Set<String>) }.collect(StateCollector(owner, 10))
    }
}
