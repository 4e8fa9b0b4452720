/*
 * Coroutine body that makes the add-rules screen's installed-apps repository fetch its config,
 * passing true. The scope and the optional continuation are never used.
 */
package app.ui2

import app.telsalia.InstalledAppsRepository
import com.pack.deeply.words.pages.activity.AddRulesActivity
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class AddRulesLoadAction(
    private val activity: AddRulesActivity,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>? = null
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        (activity.installedAppsRepository as InstalledAppsRepository).fetchConfig(true)
    }
}
