package app.ui2

import app.telsalia.InstalledAppsRepository
import com.pack.deeply.words.pages.activity.AddRulesActivity
import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine body that only asks the activity's view model to fetch config. The cast assumes that
 * view model is an InstalledAppsRepository.
 */
class AddRulesLoadAction(
    private val activity: AddRulesActivity
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        (activity.viewModel.value as InstalledAppsRepository).fetchConfig(true)
    }
}
