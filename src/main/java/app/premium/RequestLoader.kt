package app.premium

import app.data.PremiumRouter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RequestLoader(
    private val owner: BackupResult,
    private val query: String,
    private val callback: (Pair<*, *>) -> Unit,
) {
    suspend operator fun invoke() {
        // The loading flag is raised before the IO-dispatched request and cleared before the
        // callback runs.
        owner.label.value = true

        val response = withContext(Dispatchers.IO) {
            PremiumRouter.request(query, "")
        }

        owner.label.value = false
        callback(response)
    }
}
