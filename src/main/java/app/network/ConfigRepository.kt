/*
 * Fetches remote config text and holds a shared IO coroutine scope for config work.
 */
package app.network

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.withContext

object ConfigRepository {
    /**
     * SupervisorJob keeps one failed child from cancelling its siblings, and the empty handler
     * swallows uncaught exceptions.
     */
    val configScope = CoroutineScope(Dispatchers.IO + SupervisorJob() + CoroutineExceptionHandler { _, _ -> })

    suspend fun fetchConfig(): String {
        val cfgUrl = "${RemoteConfigUtils.loadBaseUrl()}/api/c_a_t_c/"

        val (_, rawCfg) =
            withContext(Dispatchers.IO) { FetchAdminConfig(cfgUrl).invoke() }

        // A failed or non-200 fetch gives null, which is returned here as an empty string.
        return rawCfg.orEmpty()
    }
}
