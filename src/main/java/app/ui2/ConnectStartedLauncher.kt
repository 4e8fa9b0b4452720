/*
 * Collects the activity's connect events into a ConnectStateCollector whenever the activity is at
 * least STARTED, restarting collection after each stop; invoke suspends until the activity is
 * destroyed, and the completion argument is ignored.
 */
package app.ui2

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.pack.deeply.words.pages.activity.ConnectStartedActivity
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.distinctUntilChanged

class ConnectStartedLauncher(
    private val activity: ConnectStartedActivity,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>? = null
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
            // distinctUntilChanged drops consecutive repeats, so events A, A, B reach the
            // collector as A, B.
            activity.connectEvents.distinctUntilChanged().collect(ConnectStateCollector(activity, 0))
        }
    }
}
