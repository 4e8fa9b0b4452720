package app.dialogs

import androidx.lifecycle.lifecycleScope
import app.network.PlanRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** The low-score dialog's fetch: the same trial and location count as the high-score one, shown by FaqSettingsHolder. */
class ProbeBatchCoroutine(dialog: ScoreDialog) {
    init {
        dialog.lifecycleScope.launch {
            val result = PlanRepository.fetchTrialAndSpeed()
            withContext(Dispatchers.Main) { FaqSettingsHolder(result.first, result.second, dialog) }
        }
    }
}
